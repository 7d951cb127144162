// Stand-in for a class of the device-cloud SDK (its core is not part of this app): one change
// of a P2P session's state.
package com.calverex.smart.p2p.bean;

public class SessionState {
    public final String devId;
    public final int session;
    public final int errCode;
    public final int stateType;
    public final int side;
    public final int nat;

    public SessionState(String devId, int session, int errCode, int stateType, int side, int nat) {
        this.devId = devId;
        this.session = session;
        this.errCode = errCode;
        this.stateType = stateType;
        this.side = side;
        this.nat = nat;
    }
}
