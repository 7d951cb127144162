/*
 * One message exchanged with a device. It holds a command number from ApConstant.Command, its raw
 * payload, an sn string, a reserved int, the fixed info, and the socket send state.
 */
package com.xm.ap;

public class ApMessage {
    private ApFixedInfo fixedInfo;
    /**
     * sn id
     */
    private String sn;
    /**
     * 保留字段 int
     */
    private int reserve;
    /**
     * 指令
     */
    private int cmd;
    /**
     * 指令内容
     */
    private byte[] payload;

    /**
     * socket 发送状态
     * */
    public ApConstant.MessageState mState;

    @Override
    public String toString() {
        // Prints cmd in hex without a 0x prefix, so 0x0201 shows as 201. The payload is decoded
        // with the platform default charset, and nothing is shown when it is null.
        return "ApMessage{" +
                "mSendState=" + mState +
                "sn=" + sn +
                "reserve=" + reserve +
                ", cmd=" + Integer.toHexString(cmd) +
                ", payload=" + (payload==null?"":new String(payload)) +
                '}';
    }

    public int getCmd() {
        return cmd;
    }

    public ApFixedInfo getFixedInfo() {
        return fixedInfo;
    }

    /**
     * Returns the stored array itself, so changes the caller makes show up in this message.
     */
    public byte[] getPayload() {
        return payload;
    }

    public int getReserve() {
        return reserve;
    }

    public String getSn() {
        return sn;
    }

    public ApConstant.MessageState getState() {
        return mState;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setFixedInfo(ApFixedInfo fixedInfo) {
        this.fixedInfo = fixedInfo;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setState(ApConstant.MessageState mSendState) {
        this.mState = mSendState;
    }
}
