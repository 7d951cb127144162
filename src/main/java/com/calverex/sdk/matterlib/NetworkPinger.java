package com.calverex.sdk.matterlib;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Checks an address a PASE connection could not reach: whether it is an IPv6 literal, and whether
 * it answers at all.
 */
public final class NetworkPinger {
    private static final int PING_TIMEOUT_MS = 3000;

    private NetworkPinger() {
    }

    /**
     * Only literals are taken (an address with ':'), so no name lookup is made.
     */
    public static boolean isIpv6Address(String address) {
        if (address == null || address.indexOf(':') < 0) {
            return false;
        }
        try {
            return InetAddress.getByName(address) instanceof Inet6Address;
        } catch (UnknownHostException e) {
            return false;
        }
    }

    public static boolean ping(String address) {
        try {
            return InetAddress.getByName(address).isReachable(PING_TIMEOUT_MS);
        } catch (IOException e) {
            return false;
        }
    }
}
