/*
 * Keeps one shared TCP client connection, reads framed packets from it on a background thread, and
 * reports connection state, received messages and send results to a single BindListener. connect
 * starts connectTask, which waits 200 ms, opens the socket and then loops reading 1024-byte chunks
 * into the shared ByteChunkBuffer. From that buffer it cuts 16-byte headers and their bodies into
 * ApMessage objects. stop closes the socket and both streams and clears the flags, and is reached
 * from disconnect, from end of stream, or when the reader thread ends. send checks the socket and
 * stream, then writes each message on its own SendThread.
 */
package com.xm.ap;

import com.xm.sdk.ByteChunkBuffer;
import com.xm.sdk.ByteUtils2;
import com.xm.sdk.PacketCodec;
import com.xm.sdk.PacketHeader;
import com.xm.sdk.log.XMLog;
import com.xm.xm_log_lib.LogFileManager;
import com.jalvivia.sdk.stat.ClassUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;

public class ApClient {
    public Socket socket;
    private String tag = "ClientManger";
    private String host;
    private int port;
    /**
     * Default of 10000 ms, replaced on every connect; used both as the connect timeout and as the
     * socket read timeout.
     */
    private int timeout = 10000;

    /**
     * These flags are volatile because caller threads, the reader thread and send threads all read
     * and write them.
     */
    private volatile boolean connected;
    private volatile boolean connecting;
    private volatile boolean stopped;
    /**
     * Thread started by the latest connect; the reader compares itself to it on exit so an older
     * thread does not tear down a newer connection.
     */
    private Thread connectThread;

    public OutputStream outputStream;
    public InputStream inputStream;

    public ClassUtils classUtils;
    private BindListener listener;

    private static ApClient instance;

    /**
     * Created lazily; synchronized so that concurrent first calls still share one instance.
     */
    public static synchronized ApClient getInstance() {
        if (instance == null) {
            instance = new ApClient();
        }
        return instance;
    }


    /**
     * Always logs through XMLog, and also to the LogFileManager file log with an "AP:" prefix when
     * ClassUtils reports that class as present.
     */
    private void log(String content){
        XMLog.log(content);
        if(classUtils == null){
            classUtils = new ClassUtils();
        }
        if(classUtils.isHaveClass("com.xm.xm_log_lib.LogFileManager")){
            LogFileManager.get().putOtherLog("AP:" + content);
        }
    }


    private ApClient() {
    }

    /**
     * 是否已连接
     */
    public boolean isConnected() {
        return this.connected;
    }

    /**
     * 释放
     */
    public void disconnect() {
        // Error code 0; unlike the reader paths, this sends no DISCONNECT callback to the
        // listener.
        stop(0);
    }

    /**
     * 连接
     *
     * @param host       IP地址
     * @param port       端口
     * @param timeOutMil 设置超时时间（毫秒）
     */
    public synchronized void connect(String host, int port, int timeOutMil) {
        // Since the method is synchronized and sets connecting before returning, a second call
        // cannot start another reader thread while one is connecting or connected.
        if (connecting || connected) {
            return;
        }
        if (listener != null) listener.onConnectState(ApConstant.ConnectState.CONNECTING);
        this.connecting = true;
        this.host = host;
        this.port = port;
        this.timeout = timeOutMil;
        connectThread = new Thread(connectTask);
        connectThread.start();
        log("startConnect:" + host + " " + port + " " + timeOutMil);
    }

    //设置监听
    public void setListener(BindListener apListener) {
        this.listener = apListener;
        log("setApListener:" + (apListener == null ? "null" : apListener.hashCode()));
    }


    //停止连接：0:主动断开，1:对端关闭连接，2:接收线程结束
    private void stop(int error) {
        connected = false;
        connecting = false;
        stopped = true;
        log("stop:" + error);
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (outputStream != null) {
            try {
                outputStream.close();
                outputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (inputStream != null) {
            try {
                inputStream.close();
                inputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Clears a stop left from an earlier run, so that only a disconnect during the 200
                // ms sleep cancels this attempt before any socket is created.
                stopped = false;
                Thread.sleep(200);
                if (stopped) {
                    if (listener != null) listener.onConnectState(ApConstant.ConnectState.DISCONNECT);
                    connecting = false;
                    return;
                }
                if (listener != null) listener.onStartConnect(host, port);
                socket = new Socket();
                socket.connect(new InetSocketAddress(host, port), timeout);
                // After timeout ms without data, read throws SocketTimeoutException; the inner
                // catch logs it and keeps the loop running.
                socket.setSoTimeout(timeout);
                outputStream = socket.getOutputStream();
                inputStream = socket.getInputStream();
                connected = true;
                connecting = false;
                if (listener != null) {
                    listener.onConnectState(ApConstant.ConnectState.CONNECTED);
                    log("connected");
                }
                // This local array shadows the buffer field, which is why the field is reached
                // through ApClient.this.buffer below.
                byte[] buffer = new byte[bufferSize];
                while (connected) {
                    try {
                        int len = inputStream.read(buffer);
                        // Peer closed the stream: DISCONNECT is reported, then stop(1) runs, and
                        // the return skips the final cleanup block.
                        if (len == -1) {
                            if (listener != null) {
                                listener.onConnectState(ApConstant.ConnectState.DISCONNECT);
                                log("disconnect");
                            }
                            stop(1);
                            return;
                        }

                        // Chunks are appended to the shared buffer, so a packet that spans several
                        // reads is joined before parsing.
                        ApClient.this.buffer.write(buffer, len);
                        String logText = "收到 buffer len=" + len + "  " + new String(buffer, 0, len);

                        // 解析出错时记录错误后重新解析缓冲区
                        while (true) {
                            log(logText);
                            int availableBefore = ApClient.this.buffer.available();
                            try {
                                for (; ; ) {
                                    int minimum = ApClient.this.buffer.available();

                                    if (minimum < 16) {
                                        log("message: no buffer:" + socket.isConnected());
                                        break;
                                    }
                                    // The header bytes are only consumed by read(16) below, once
                                    // the whole body is present.
                                    byte[] headerBytes = ApClient.this.buffer.get(16, true); //读出HEADER
                                    PacketHeader header = parseHeader(headerBytes);
                                    // Bad magic value: one byte is dropped and the scan repeats,
                                    // resynchronising on the next valid header.
                                    if (header == null) {
                                        ApClient.this.buffer.read(1);
                                        continue;
                                    }
                                    // For example, a body length of 40 needs 56 bytes; with only
                                    // 30 available, the loop waits for the next read.
                                    if (minimum < header.getBodyLength() + 16) { //数据长度不够
                                        log("message: data len deficiency");
                                        break;
                                    }
                                    headerBytes = ApClient.this.buffer.read(16);//删除头部
                                    log("收到 buffer HEX HEAD =" + PacketCodec.bytesToHex(headerBytes));
                                    ApMessage message;
                                    // Packets whose tag is 0 have their body discarded with no
                                    // callback.
                                    if (header.getPacketTag() != 0) {
                                        headerBytes = ApClient.this.buffer.read(header.getBodyLength());
                                        message = PacketCodec.parseMessage(header, headerBytes);
                                        log("message cmd:" + Integer.toHexString(message.getCmd()));
                                        // A bind result is written back to the peer before the
                                        // listener sees it.
                                        if (message.getCmd() == ApConstant.Command.COMMAND_BIND_RESULT) {
                                            send(message);
                                        }
                                        if (listener != null) {
                                            log("回调：onReceiveMessage ");
                                            message.setState(ApConstant.MessageState.RECEIVE_SUCCEED);
                                            listener.onReceiveMessage(message);
                                        } else {
                                            log("回调参数null-");
                                        }
                                    } else {
                                        ApClient.this.buffer.read(header.getBodyLength());
                                        log("回调参数null--");
                                    }
                                }
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                                logText = "error1:" + e.getLocalizedMessage();
                                // For example, if 100 bytes were available and the failed pass
                                // consumed 20, the loop retries with 80; if it consumed none, it
                                // stops.
                                if (ApClient.this.buffer.available() == availableBefore) {
                                    log(logText);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        log("error2:" + e.getLocalizedMessage());
                        // Only an IOException other than a read timeout ends the loop; timeouts
                        // and parse errors fall through to the 100 ms pause and the next read.
                        if (e instanceof IOException && !(e instanceof SocketTimeoutException)) {
                            break;
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                log("error3:" + e.getLocalizedMessage());
            }

            // A connect made since then (to another device) owns the connection: it is left alone.
            synchronized (ApClient.this) {
                if (connectThread == Thread.currentThread()) {
                    if (listener != null) {
                        listener.onConnectState(ApConstant.ConnectState.DISCONNECT);
                    }
                    stop(2);
                }
            }
            log("thread stop");
        }
    };


    public ByteChunkBuffer buffer = new ByteChunkBuffer();

    /**
     * Reads four ints with ByteUtils2 from offsets 0, 4, 8 and 12: a magic value, the packet tag,
     * the sid and the total length. Returns null when the magic value does not match.
     */
    private PacketHeader parseHeader(byte[] headerBytes) {
        PacketHeader header = new PacketHeader();
        byte[] bytes = new byte[4];
        System.arraycopy(headerBytes, 0, bytes, 0, 4);
        int headFlag = ByteUtils2.bytesToInt(bytes);
        if (headFlag != 0x11ACDEBB) return null;

        bytes = new byte[4];
        System.arraycopy(headerBytes, 4, bytes, 0, 4);
        int packetTag = ByteUtils2.bytesToInt(bytes);
        header.setPacketTag(packetTag);

        bytes = new byte[4];
        System.arraycopy(headerBytes, 8, bytes, 0, 4);
        int sid = ByteUtils2.bytesToInt(bytes);
        header.setSid(sid);

        bytes = new byte[4];
        System.arraycopy(headerBytes, 12, bytes, 0, 4);
        int totalLength = ByteUtils2.bytesToInt(bytes);
        header.setTotalLength(totalLength);
        return header;
    }


    private final int bufferSize = 1024;

    /**
     * A null message, socket or output stream each report failure at once on the calling thread;
     * otherwise the result arrives later from the SendThread.
     */
    public void send(ApMessage message) {
        if (message == null) {
            log("send message=null");
            notifySendFailed(message);
            return;
        }

        if (this.socket == null) {
            log("send Socket=null");
            notifySendFailed(message);
            return;
        }

        if (this.outputStream == null) {
            log("send OutputStream=null");
            notifySendFailed(message);
            return;
        }

        new SendThread(message).start();
    }

    /**
     * Reads outputStream only when it runs, so if stop cleared it first, the exception is caught
     * and reported as a send failure.
     */
    public class SendThread extends Thread {

        private ApMessage message;

        public SendThread(ApMessage msg) {
            message = msg;
        }

        @Override
        public void run() {
            try {
                ApMessage message = this.message;

                byte[] sendContent = PacketCodec.encodeMessage(message);

                log("send cmd:" + message.getCmd() + " data: " + Arrays.toString(sendContent));

                outputStream.write(sendContent);
                outputStream.flush();
                if(listener != null){
                    message.setState(ApConstant.MessageState.SEND_SUCCEED);
                    listener.onSendMessageResult(message);
                }

            } catch (Exception e) {
                e.printStackTrace();
                notifySendFailed(message);
            }
        }
    }

    /**
     * Does nothing without a listener or a message, so a null message in send gets no callback.
     */
    private void notifySendFailed(ApMessage message) {
        if(listener != null && message != null){
            message.setState(ApConstant.MessageState.SEND_FAIL);
            listener.onSendMessageResult(message);
        }
    }
}
