/*
 * Immutable-looking holder of a device's host name, IPv4 and IPv6 addresses and port, with public
 * mutable fields; toString leaves out hostName.
 */
package com.calverex.sdk.matterlib;

public class IpAddressResponse {

  // 主机名
  public String hostName;

  public String ipv4;

  public String ipv6;

  public int port;

  public IpAddressResponse(String hostName, String ipv4, String ipv6, int port) {
    this.hostName = hostName;
    this.ipv4 = ipv4;
    this.ipv6 = ipv6;
    this.port = port;
  }

  @Override
  public String toString() {
    return "IpAddressResponse{"
        + "ipv4='"
        + ipv4
        + '\''
        + ", ipv6='"
        + ipv6
        + '\''
        + ", port="
        + port
        + '}';
  }
}
