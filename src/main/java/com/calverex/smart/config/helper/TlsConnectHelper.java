/*
 * Opens the TLS channel of ThingNetworkInterface with bounded retries, either plain or keyed by a
 * pin and a time stamp, and sends GCM-encrypted payloads over it. A channel state of 0 counts as
 * success; after any other state the channel is closed before the next try. The caller's thread
 * blocks for the sleeps between tries.
 */
package com.calverex.smart.config.helper;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.ThingNetworkInterface;

public class TlsConnectHelper {
    private static final String TAG = "AP_TlsConnectHelper";

    public static boolean connectHelper(String ip, int port, int retryMaxTime, long timeout) {
        int tlsState;
        L.i(TAG, "connectHelper ip = " + ip + ", port:" + port);
        int i = 0;
        // Makes at most retryMaxTime + 1 attempts: with retryMaxTime 2, tries happen at i = 0, 1
        // and 2. The sleep follows every attempt, including a successful one, so success still
        // costs one timeout.
        do {
            tlsState = ThingNetworkInterface.createTlsChannel(ip, port, 0L);
            L.i(TAG, "connectSecureChannel tls state = " + tlsState);
            if (tlsState != 0) {
                ThingNetworkInterface.closeTlsChannel();
            }
            try {
                // An interrupt is only logged, and the loop goes on to the next attempt.
                Thread.sleep(timeout);
            } catch (InterruptedException e) {
                L.d(TAG, "e -> " + e.getMessage());
            }
            if (tlsState == 0) {
                break;
            }
            i++;
        } while (i <= retryMaxTime);
        if (tlsState != 0) {
            L.i(TAG, "connectSecureChannel tls fail");
            return false;
        }
        L.i(TAG, "connectSecureChannel tls success");
        return true;
    }

    public static boolean connectHelperWithKey(String pin, String timeStamp, String ip, int port, int retryMaxTime, long timeout) {
        int createSecurityTlsChannel;
        L.i(TAG, "connectHelperWithKey ip = " + ip + ", port:" + port + ",pin:***" + ",uuid:" + timeStamp);
        int i = 0;
        do {
            createSecurityTlsChannel = ThingNetworkInterface.createSecurityTlsChannel(pin, timeStamp, ip, port, 0L);
            L.i(TAG, "connectSecureChannel tls state = " + createSecurityTlsChannel);
            if (createSecurityTlsChannel != 0) {
                // Unlike connectHelper, this variant sleeps only after a failed attempt, so a
                // success on the first try returns at once.
                ThingNetworkInterface.closeTlsChannel();
                try {
                    Thread.sleep(timeout);
                } catch (InterruptedException e) {
                    L.d(TAG, "e -> " + e.getMessage());
                }
            }
            if (createSecurityTlsChannel == 0) {
                break;
            }
            i++;
        } while (i <= retryMaxTime);
        if (createSecurityTlsChannel != 0) {
            L.i(TAG, "connectSecureChannel tls fail");
            return false;
        }
        L.i(TAG, "connectSecureChannel tls success");
        return true;
    }

    public static boolean sendData(byte[] payload, int protocol) {
        // The payload is encrypted for LAN protocol version 3.5 with the given protocol type; a
        // null result aborts the send.
        byte[] encryptGcmDataForApConfigWithType = ThingNetworkInterface.encryptGcmDataForApConfigWithType(ThingNetworkInterface.ProtocolVersion.LAN_PROTOCOL_VERSION_3_5, payload, protocol);
        if (encryptGcmDataForApConfigWithType == null) {
            L.w(TAG, "encryptData is null,maybe change net");
            return false;
        }
        int asyncSendOverTlsChannel = ThingNetworkInterface.asyncSendOverTlsChannel(encryptGcmDataForApConfigWithType, encryptGcmDataForApConfigWithType.length);
        L.i(TAG, "sendData sendResult = " + asyncSendOverTlsChannel);
        // True only when the asynchronous send reports 0.
        return asyncSendOverTlsChannel == 0;
    }
}
