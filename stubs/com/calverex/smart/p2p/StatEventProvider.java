// Stand-in for a class of the device-cloud SDK (its core is not part of this app): holds the P2P
// SDK's statistics sink, once one is set.
package com.calverex.smart.p2p;

import com.calverex.smart.p2p.toolkit.api.IStatEvent;

public class StatEventProvider {
    private static IStatEvent statEvent;

    public static IStatEvent getStatEvent() { return statEvent; }

    public static void setStatEvent(IStatEvent event) { statEvent = event; }
}
