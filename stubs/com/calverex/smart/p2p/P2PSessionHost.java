// Stand-in for a class of the device-cloud SDK (its core is not part of this app): what holds
// the P2P sessions' state listeners.
package com.calverex.smart.p2p;

public class P2PSessionHost {
}
