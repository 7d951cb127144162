/*
 * Decodes a fixed 16-byte sub-header into the sync word, protocol version, command, reserved word
 * and payload size. The parser leaves liveType, seq, payload, payload_sn and payload_json at their
 * defaults.
 */
package com.xm.sdk.struct.stream;

import com.xm.sdk.ByteUtils2;

import org.json.JSONObject;

/**
 * 0	4   sync	同步字
 * 4	2	protocolVer	协议版本号
 * 6	2	cmd	命令字
 * 8	4	reserve	保留
 * 12	4	payloadSize	Payload的大小
 */
public class SubHead {
    public int sync;
    public short protocolVer;
    public short cmd;
    public int reserve;
    public int payloadSize;

    @Override
    public String toString() {
        return "SubHead{" +
                "sync=" + sync +
                ", protocolVer=" + protocolVer +
                ", cmd=" + cmd +
                ", reserve=" + reserve +
                ", payloadSize=" + payloadSize +
                '}';
    }

    /**
     * 解析16字节的子头，长度不符时返回null
     */
    public static SubHead parserSubHead(byte[] data) {
        // Any other length, such as 15 or 17 bytes, yields null rather than a partial header, so
        // callers must check the result.
        if (null == data || data.length != 16) return null;

        SubHead subHead = new SubHead();

        // temp1 is reused for the three 4-byte fields and temp2 for the two 2-byte fields; each
        // copy overwrites the whole buffer, so no stale bytes carry over.
        byte[] temp1 = new byte[4];
        byte[] temp2 = new byte[2];

        //0	同步字
        System.arraycopy(data, 0, temp1, 0, 4);
        subHead.sync = ByteUtils2.bytesToInt(temp1);

        //4 协议版本号
        System.arraycopy(data, 4, temp2, 0, 2);
        subHead.protocolVer = ByteUtils2.bytesToShort(temp2);

        //6	命令字
        System.arraycopy(data, 6, temp2, 0, 2);
        subHead.cmd = ByteUtils2.bytesToShort(temp2);

        //8	保留字
        System.arraycopy(data, 8, temp1, 0, 4);
        subHead.reserve = ByteUtils2.bytesToInt(temp1);

        //12	Payload的大小
        System.arraycopy(data, 12, temp1, 0, 4);
        subHead.payloadSize = ByteUtils2.bytesToInt(temp1);

        return subHead;
    }

    public int liveType;
    public int seq;
    public byte[] payload;

    public String payload_sn;
    public JSONObject payload_json;
}
