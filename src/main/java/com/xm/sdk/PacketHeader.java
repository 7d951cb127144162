package com.xm.sdk;

/**
 * The 16-byte header in front of each packet: a magic, then three ints. The AP link reads them as
 * packet tag (the command), sid and total length; the LAN search reads them as type, payload
 * length and crc.
 */
public class PacketHeader {
    private int packetTag;
    private int sid;
    private int totalLength;
    private int type;
    private int payloadLength;
    private int crc;

    public int getPacketTag() {
        return packetTag;
    }

    public void setPacketTag(int packetTag) {
        this.packetTag = packetTag;
    }

    /**
     * The command of an AP packet is its tag.
     */
    public int getCmd() {
        return packetTag;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    /**
     * Bytes that follow the header in an AP packet.
     */
    public int getBodyLength() {
        return totalLength;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPayloadLength() {
        return payloadLength;
    }

    public void setPayloadLength(int payloadLength) {
        this.payloadLength = payloadLength;
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }
}
