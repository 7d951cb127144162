/*
 * Rebuilds one image from a run of numbered stream packets and passes the image bytes to the
 * listener. Packets must arrive as 1, 2, 3 and so on up to the packet count. Each payload is
 * appended to one reusable buffer, and any gap in the numbers drops the partial image. On the last
 * packet the whole buffer goes through the decoder, a 32-byte header is read from the result, and
 * the bytes after that header go to notifyImage.
 */
package com.xm.sdk;

import com.xm.sdk.interfaces.av.AVStreamListener;
import com.xm.sdk.log.XMLog;
import com.xm.sdk.struct.stream.AVStreamHeader;

public class AVImageFilter {
    private final String TAG = "AVImageFilter";
    private AVStreamListener listener;
    private VideoStreamProcessor decoder;
    /**
     * These scratch arrays hold header fields and are reused for every image, which is one reason
     * feedPacket is synchronized.
     */
    private byte[] type = new byte[4];
    private byte[] size = new byte[4];
    private byte[] current = new byte[4];
    private byte[] total = new byte[4];
    private byte[] timestamp = new byte[8];
    private byte[] reserved = new byte[4];

    public AVImageFilter(AVStreamListener listener, VideoStreamProcessor decoder) {
        this.listener = listener;
        this.decoder = decoder;
    }

    /**
     * This is the header of the latest accepted non-final packet. It is null right after reset, so
     * only packet 1 can be accepted after a reset.
     */
    private AVStreamHeader lastHeader;
    private ByteChunkBuffer buffer;

    /**
     * 根据包序号来判断包是否正确
     */
    public synchronized void feedPacket(AVStreamHeader avStreamHeader, byte[] payload) {
        int packetNo = avStreamHeader.m_CurPacketNum;//包序号
        if (packetNo == 1) {
            reset();
        } else {
            // With a packet count of 3, packets 1, 2 and 3 are appended in turn. If 3 arrives
            // right after 1, the partial image is dropped and packet 3 is discarded as well.
            if (lastHeader == null || (lastHeader.m_CurPacketNum + 1) != packetNo) {
                reset();
                return;
            }
        }
        buffer.append(payload);
        if (avStreamHeader.m_CurPacketNum == avStreamHeader.m_PacketCnt) {//包序号=总包数
            byte[] frameData = buffer.read(buffer.length());
            byte[] headerEncrypt = decoder.encryptFrame(frameData, avStreamHeader);//解密数据
            // A shorter result cannot hold the 32-byte header, so it is dropped without notifying
            // the listener.
            if (headerEncrypt == null || headerEncrypt.length < 32) {
                log("invalid image frame length:" + (headerEncrypt == null ? -1 : headerEncrypt.length));
                return;
            }
            // Header layout: type at bytes 0–3, size at 4–7, current at 8–11, total at 12–15,
            // timestamp at 16–23 and reserved at 24–27. Bytes 28–31 are not read, and the image
            // data starts at byte 32.
            System.arraycopy(headerEncrypt, 0, type, 0, type.length);
            System.arraycopy(headerEncrypt, 4, size, 0, size.length);
            System.arraycopy(headerEncrypt, 8, current, 0, current.length);
            System.arraycopy(headerEncrypt, 12, total, 0, total.length);
            System.arraycopy(headerEncrypt, 16, timestamp, 0, timestamp.length);
            System.arraycopy(headerEncrypt, 24, reserved, 0, reserved.length);
            int imageCurrIndex = ByteUtils2.bytesToInt(current);
            int imageType = ByteUtils2.bytesToInt(type);
            int imageSize = ByteUtils2.bytesToInt(size);
            int imageTotalNum = ByteUtils2.bytesToInt(total);
            log("type:" + imageType + " size:" + imageSize + " current:" + imageCurrIndex + " total:" + imageTotalNum + " timestamp:" + ByteUtils2.bytesToLong(timestamp) + " size:" + imageSize + " length:" + headerEncrypt.length);
            // The size must fit after the header. A 1,032-byte result allows an imageSize of up to
            // 1,000, and 1,001 is rejected.
            if (imageSize < 0 || imageSize > headerEncrypt.length - 32) {
                log("invalid image size:" + imageSize + " length:" + headerEncrypt.length);
                return;
            }
            byte[] imageData = new byte[imageSize];
            System.arraycopy(headerEncrypt, 32, imageData, 0, imageSize);
            notifyImage(imageData, imageCurrIndex, imageTotalNum);
        } else {
            lastHeader = avStreamHeader;
        }
    }


    /**
     * 重置buffer 以及丢弃数据
     */
    private void reset() {
        lastHeader = null;
        if (buffer == null) {
            // The first reset creates a buffer with a capacity of 2,097,152 bytes; later resets
            // clear that buffer and reuse it.
            buffer = new ByteChunkBuffer(1024 * 1024 * 2);
        } else {
            buffer.clear();
        }
    }

    private void log(String msg) {
        XMLog.log("AVImageFilter " + msg);
    }

    private void notifyImage(byte[] imageData, int currentIndex, int total) {
        if (listener != null) {
            listener.onImageDataRet(1, imageData, currentIndex, total);
        }
    }

}
