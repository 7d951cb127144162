/*
 * Broadcasts UDP search or bind requests on the LAN, parses device replies, and passes found
 * devices and bind confirmations to a SearchDIDListener while recording each step with
 * WlanStatManager. A startSearch overload or startBindDevice sets the request state. buildPacket
 * then encodes the payload into the shared sendPacket, and prepareSocket opens one DatagramSocket
 * and starts a SendThread and a ReceiveThread if none exist yet. The send thread calls sendTick
 * every 500 ms and counts down a tick budget derived from timeout until it reports a timeout. The
 * receive thread handles single-datagram search replies directly and reassembles 16-byte-header
 * frames from recvBuffer. A bind result makes the bind-result response go out up to three times
 * and suppresses further request sends; release clears the flags so both loops end.
 */
package com.xm.sdk.interfaces.match;

import android.util.Base64;

import com.valvodex.devices.fragment.RequestErrorHandler;
import com.xm.ap.ApConstant;
import com.xm.ap.ApMessage;
import com.xm.sdk.ByteChunkBuffer;
import com.xm.sdk.ByteUtils2;
import com.xm.sdk.PacketCodec;
import com.xm.sdk.PacketHeader;
import com.xm.sdk.WlanStatManager;
import com.xm.sdk.bean.BindDeviceParams;
import com.xm.sdk.bean.DevSearchInfo;
import com.xm.sdk.bean.DevSearchParams;
import com.xm.sdk.interfaces.SearchDIDListener;
import com.xm.sdk.log.XMLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

/**
 * 1. 局域网设备扫描
 * 2. 配网
 */
public class SearchDID {
    /**
     * Command code of the latest step for stats; reportSend and reportResult skip while it is 0,
     * and reportResult sets it back to 0 after reporting.
     */
    private int cmd;
    /**
     * Base64 (NO_WRAP) form of the last packet built, sent or received, passed to WlanStatManager
     * together with cmd.
     */
    private String encodedData;
    /**
     * 1 when the last send returned normally, 0 when it threw; reported by reportSend.
     */
    private int sendStatus;
    private String hexCmd;
    /**
     * Serial of the device being bound; set by startBindDevice, cleared by
     * startSearch(DevSearchParams) and passed to endStat in release.
     */
    private String bindSn;
    /**
     * Bind-result responses still to send; the receive thread sets it to 3 and each sendResult
     * call takes one.
     */
    private int resultCount;
    /**
     * Serial and reserve of the last bind result, which sendTick passes to sendResult so the
     * response repeats while resultCount is above 0.
     */
    private String resultSn;
    private int resultReserve;
    /**
     * Default broadcast target; every send first passes these values through
     * server.ServerSetting.lanPort and lan.
     */
    public final int DEST_PORT = 5001;
    public final String DEST_IP = "255.255.255.255";
    /**
     * Receive size limit; a DatagramPacket keeps only the first 500 bytes of a longer datagram.
     */
    private final int bufferSize = 500;
    public byte buffer[] = new byte[bufferSize];
    /**
     * Shared outgoing packet; buildPacket and sendResult replace its data, length, port and
     * address, so it holds whatever request was built last.
     */
    private DatagramPacket sendPacket = new DatagramPacket(buffer, buffer.length);
    private DatagramPacket receivePacket = null;
    /**
     * Gates the search and bind sends in sendTick. It is cleared when a bind-related message
     * arrives or a bind-result response is sent, and set again only by beginSearch and
     * startBindDevice.
     */
    private boolean sendEnabled = true;

    /**
     * 查找局域网设备的接收线程
     */
    public ReceiveThread receiveThread;
    /**
     * 查找设备的发送线程
     */
    public Thread sendThread;

    /**
     * Loop condition of both worker threads; set by prepareSocket and beginSearch, cleared by
     * release and by a failed beginSearch.
     */
    private boolean running;

    /**
     * Created by prepareSocket when still null and shared by sending, receiving and release.
     */
    private DatagramSocket socket;
    private SearchDIDListener listener;
    public ByteChunkBuffer recvBuffer = new ByteChunkBuffer();
    public ByteChunkBuffer sendBuffer = new ByteChunkBuffer();
    /**
     * Either flag makes sendTick broadcast sendPacket; both count down separately and end with
     * onSearchTimeOut.
     */
    private boolean searching;
    /**
     * Used by buildPacket only when neither bindParams nor searchParams is set.
     */
    public String searchTarget = "";
    public int searchType;
    public String extraKey;
    private boolean binding;
    /**
     * Raw list of DevSearchInfo, checked for repeated serials by addDevice; every startSearch
     * overload except the DevSearchParams one replaces it.
     */
    public ArrayList foundDevices = new ArrayList();
    /**
     * Milliseconds; sendTick divides it by 500 to get the number of ticks.
     */
    public long timeout;
    /**
     * -1 means the tick budget is recomputed from timeout on the next sendTick.
     */
    private int searchCount;
    private int bindCount;
    /**
     * In buildPacket bindParams takes precedence over searchParams, and both take precedence over
     * searchTarget, searchType and extraKey.
     */
    private DevSearchParams searchParams;
    private BindDeviceParams bindParams;

    // 查找设备的发送线程
    public class SendThread extends Thread {
        /**
         * Each pass sends through sendTick, records success as 1 or an exception as 0, reports the
         * step, then sleeps 500 ms, so timeout 6000 gives a budget of 12 ticks.
         */
        @Override
        public void run() {
            while (isRunning(SearchDID.this)) {
                try {
                    sendTickOf(SearchDID.this);
                    setSendStatus(SearchDID.this, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    setSendStatus(SearchDID.this, 0);
                }
                reportSendOf(SearchDID.this);
                try {
                    sleep(500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //查找局域网设备的接收线程
    public class ReceiveThread extends Thread {
        /**
         * Waits 100 ms, then receives with a 5 s socket timeout so the running flag is rechecked
         * at least that often even when no datagram arrives.
         */
        @Override
        public void run() {
            try {
                sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The packet writes into buf, so each datagram is copied out by its length before the
            // next receive overwrites it.
            byte[] buf = new byte[bufferSize];
            setReceivePacket(SearchDID.this, new DatagramPacket(buf, bufferSize));
            long timeBegin = System.currentTimeMillis();

            while (isRunning(SearchDID.this)) { 
                // 读取局域网内的设备信息
                logOf(SearchDID.this, " read code:" + SearchDID.this.hashCode() + " " + SearchDID.this.isSearching(SearchDID.this) + " " + Thread.currentThread().getName() + "  " + SearchDID.this.getSocket(SearchDID.this).hashCode() +
                        " t:" + timeout);
                try {
                    SearchDID.this.getSocket(SearchDID.this).setSoTimeout(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // A socket closed by release ends the loop at once instead of waiting for the
                    // running check.
                    if (!SearchDID.this.getSocket(SearchDID.this).isClosed()) {
                        SearchDID.this.getSocket(SearchDID.this).receive(SearchDID.this.getReceivePacket(SearchDID.this));
                    } else {
                        logOf(SearchDID.this, "eeeeeeeeeee:" + SearchDID.this.hashCode());
                        break;
                    }

                } catch (SocketTimeoutException e) {
                    logOf(SearchDID.this, e.getLocalizedMessage());
                    continue;
                } catch (Exception e) {
                    e.printStackTrace();
                    logOf(SearchDID.this, "error3:" + e.getLocalizedMessage());
                }

                try {
                    // Only the received length is copied, so bytes left in buf from an earlier,
                    // longer datagram are excluded.
                    int len = SearchDID.this.getReceivePacket(SearchDID.this).getLength();
                    byte[] data = new byte[len];
                    System.arraycopy(buf, 0, data, 0, len);

                    byte[] header = new byte[4];
                    System.arraycopy(buf, 0, header, 0, 4);
                    int headMagic = ByteUtils2.bytesToInt(header);
                    // The first four bytes select the format: one magic value marks a whole search
                    // reply parsed by getInfo, the other marks framed data that can span several
                    // datagrams and goes through recvBuffer.
                    if (headMagic == 1437226410) {
                        DevSearchInfo info = SearchDID.this.getInfo(data);
                        logOf(SearchDID.this, String.valueOf(info));
                        // Only a serial not yet in foundDevices is reported to stats and to the
                        // listener.
                        if (addDeviceOf(SearchDID.this, info)) {
                            SearchDID.this.setCmd(SearchDID.this, ApConstant.Command.COMMAND_DEV_SCAN_DEVICE);

                            SearchDID.this.setEncodedData(SearchDID.this, Base64.encodeToString(data, Base64.NO_WRAP));
                            SearchDID.this.setHexCmd(SearchDID.this, "scan device");
                            SearchDID.this.reportResultOf(SearchDID.this);

                            logOf(SearchDID.this, "\u56de\u8c03SN\uff1a" + info.getSn());
                            SearchDID.this.getListener(SearchDID.this).onSearchNewDevice(info);
                            logOf(SearchDID.this, "\u56de\u8c03SN\u7ed3\u675f");
                        } else {
                            // Reached for a repeated serial or when getInfo returned null; nothing
                            // is reported.
                            logOf(SearchDID.this, "\u5ffd\u7565\u56de\u8c03SN\uff1a" + (info != null ? info.getSn() : null));
                        }

                    } else if (headMagic == 296362683) {
                        //HEAD BUFFER
                        SearchDID.this.recvBuffer.append(data);
                        try {
                            // Takes as many complete frames as recvBuffer holds, leaving a partial
                            // frame for the next datagram.
                            while (true) {
                                int remainLen = SearchDID.this.recvBuffer.available();
                                if (remainLen < 16) {
                                    break;
                                }
                                // The header is inspected with the true flag here and taken again
                                // by read(16) below, so a frame is removed only after header and
                                // payload are both present.
                                byte[] tmp = SearchDID.this.recvBuffer.read(16, true);
                                PacketHeader packetHeader = parseHeaderOf(SearchDID.this, tmp);
                                // A negative length cannot be resynchronised, so everything
                                // buffered is dropped.
                                if (packetHeader != null && packetHeader.getPayloadLength() < 0) {
                                    logOf(SearchDID.this, "invalid payload length:" + packetHeader.getPayloadLength());
                                    SearchDID.this.recvBuffer.clear();
                                    break;
                                }
                                if (packetHeader == null) {
                                    // A wrong magic value drops one byte and rescans, sliding byte
                                    // by byte until a header lines up.
                                    SearchDID.this.recvBuffer.read(1);
                                    continue;
                                }
                                // Example: header length 40 with only 30 bytes after the header
                                // stops here until the next datagram is appended.
                                if (remainLen - 16 < packetHeader.getPayloadLength()) {
                                    break;
                                }
                                byte[] headerBytes = SearchDID.this.recvBuffer.read(16);
                                //mark header buffer
                                logOf(SearchDID.this, "\u6536\u5230 buffer HEX HEAD =" + PacketCodec.bytesToHex(headerBytes));
                                // handleMessage returns non-null only for bind-related types;
                                // scan-device frames are reported inside it and give null.
                                ApMessage message = handleMessageOf(SearchDID.this, packetHeader.getType(), SearchDID.this.recvBuffer.read(packetHeader.getPayloadLength()), headerBytes);
                                if (message != null) {
                                    SearchDID.this.setCmd(SearchDID.this, message.getCmd());
                                    // Header and payload are joined again so the stats step holds
                                    // the whole frame.
                                    SearchDID.this.sendBuffer.clear();
                                    SearchDID.this.sendBuffer.append(headerBytes);
                                    SearchDID.this.sendBuffer.append(message.getPayload());
                                    SearchDID.this.setEncodedData(SearchDID.this, Base64.encodeToString(SearchDID.this.sendBuffer.read(SearchDID.this.sendBuffer.available()), Base64.NO_WRAP));
                                    SearchDID.this.setHexCmd(SearchDID.this, "");
                                    SearchDID.this.reportResultOf(SearchDID.this);

                                    if (message.getCmd() == ApConstant.Command.COMMAND_BIND_RESULT) {
                                        logOf(SearchDID.this, "\u56de\u590d 0x601 count=" + SearchDID.getSendCount(SearchDID.this));
                                        // With the count at 3, the immediate sendResult below
                                        // sends once and the next two sendTick calls send twice
                                        // more.
                                        setSendCount(SearchDID.this, 3);
                                        sendResultOf(SearchDID.this, message.getSn(), message.getReserve());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            logOf(SearchDID.this, "error1:" + e.getLocalizedMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    logOf(SearchDID.this, "error2:" + e.getLocalizedMessage());
                }
            }
            // Clearing the reference lets the next prepareSocket start a fresh receive thread.
            SearchDID.this.receiveThread = null;
        }
    }

    public SearchDID(SearchDIDListener listener2) {
        this.listener = listener2;
        // Each new instance rotates the WLAN statistics before any step is recorded.
        WlanStatManager.getInstance().rotateStat();
    }

    /**
     * Clearing running ends both loops at their next check; closing the socket on a separate
     * thread keeps the caller from blocking, and flag appears only in the log.
     */
    public void release(int flag) {
        running = false;
        binding = false;
        searching = false;
        if (socket != null) {
            WlanStatManager.getInstance().endStat(bindSn, true);
            new Thread() {
                @Override
                public void run() {
                    try {
                        getSocket(SearchDID.this).disconnect();
                        getSocket(SearchDID.this).close();
                        logOf(SearchDID.this, "release:" + hashCode() + " flag:" + flag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Calling it again while the socket and threads exist only sets running, so repeated searches
     * reuse the same socket and threads.
     */
    private void prepareSocket() {
        try {
            running = true;
            if (this.socket == null) {
                this.socket = new DatagramSocket();
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        if (this.sendThread == null) {
            this.sendThread = new SendThread();
            this.sendThread.start();
        }
        if (this.receiveThread == null) {
            this.receiveThread = new ReceiveThread();
            this.receiveThread.start();
        }

    }

    /**
     * Choosing the payload: bind parameters give a bind request, search parameters a login packet,
     * and otherwise searchTarget is sent as a plain string packet, a login packet when extraKey is
     * set, or a token packet when searchType is positive. Only startBindDevice sets bindParams and
     * nothing clears searchParams, so once set they keep precedence over the target fields.
     */
    private void buildPacket() {
        byte[] payload;
        if (bindParams != null) {
            payload = PacketCodec.buildTextRequest(ApConstant.Command.COMMAND_APP_BIND_DEVICE, bindParams.getSn(), bindParams.getReserve());
            cmd = ApConstant.Command.COMMAND_APP_BIND_DEVICE;
        } else if (searchParams != null) {
            if (searchParams.getReserve() == null) {
                // A null reserve becomes an empty string before the login packet is built.
                searchParams.setReserve("");
            }
            payload = PacketCodec.buildLoginPacket(searchParams.getToken(), searchParams.getCode(), searchParams.getHost(), searchParams.getReserve());
            cmd = ApConstant.Command.COMMAND_APP_SCAN_DEVICE;
        } else {
            if (searchType <= 0 && extraKey == null) {
                payload = PacketCodec.buildStringPacket(searchTarget);
            } else if (extraKey != null) {
                payload = PacketCodec.buildLoginPacket(searchTarget, searchType, null, extraKey);
            } else {
                // Example: startSearch("abc", 2) leaves extraKey null with type 2 and arrives
                // here; cmd keeps its previous value in this branch.
                payload = PacketCodec.buildTokenPacket(searchTarget, searchType);
            }
        }
        // Kept for the stats reports made after each send.
        encodedData = Base64.encodeToString(payload, Base64.NO_WRAP);
        try {
            log("wlan send:" + PacketCodec.bytesToHex(payload));
            sendPacket.setData(payload);
            sendPacket.setLength(payload.length);
            // Any failure here is only printed, leaving sendPacket with whatever fields were
            // already set.
            sendPacket.setPort(server.ServerSetting.lanPort(DEST_PORT));
            sendPacket.setAddress(InetAddress.getByName(server.ServerSetting.lan(DEST_IP)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps searchType and extraKey from any earlier call, so the payload choice can follow that
     * call.
     */
    public void startSearch(String target) {
        timeout = 6000L;
        foundDevices = new ArrayList();
        searchTarget = target;
        recvBuffer.clear();
        beginSearch();
    }

    public void startSearch(String target, int type) {
        timeout = 6000L;
        foundDevices = new ArrayList();
        searchTarget = target;
        recvBuffer.clear();
        searchType = type;
        extraKey = null;
        beginSearch();
    }

    public void startSearch(String target, int type, String key) {
        timeout = 6000L;
        foundDevices = new ArrayList();
        searchTarget = target;
        recvBuffer.clear();
        searchType = type;
        extraKey = key;
        beginSearch();
    }

    /**
     * Unlike the other overloads it keeps searchTarget and leaves recvBuffer as it is.
     */
    public void startSearch(long timeout) {
        this.timeout = timeout;
        foundDevices = new ArrayList();
        beginSearch();
    }

    public void startSearch() {
        timeout = 6000L;
        foundDevices = new ArrayList();
        recvBuffer.clear();
        beginSearch();
    }

    public void startSearch(DevSearchParams param) {
        if (param == null) {
            return;
        }
        bindParams = null;
        bindSn = null;
        searchParams = param;
        // A null timeout falls back to 6000 ms, which is 12 send ticks.
        timeout = param.getTimeout() == null ? 6000 : param.getTimeout();
        recvBuffer.clear();
        log("startSearch:" + hashCode());
        beginSearch();
    }

    /**
     * searchCount -1 makes the next tick recompute the budget, and buildPacket runs before
     * prepareSocket so the first send carries the new payload. Any exception clears running so the
     * loops stop.
     */
    private void beginSearch() {
        try {
            log("startSearch:" + hashCode() + " isSearch:" + searching);
            searchCount = -1;
            searching = true;
            running = true;
            sendEnabled = true;
            buildPacket();
            prepareSocket();
        } catch (Exception e) {
            e.printStackTrace();
            log(RequestErrorHandler.buildExceptionMessage(e, new StringBuilder().append("Search online device-->error:")));
            running = false;
        }
    }

    /**
     * Only stops search sends; the threads, socket and any bind in progress go on until release.
     */
    public void stopSearch() {
        if (searching) {
            searching = false;
            log("stopSearch:" + (socket != null ? socket.hashCode() : 0));
        }
    }

    /**
     * searching is left unchanged, so when a search is still counting down, each tick sends
     * sendPacket, now the bind request, once for each flag.
     */
    public void startBindDevice(BindDeviceParams param) {
        if (param == null) {
            return;
        }
        bindSn = param.getSn();
        bindCount = -1;
        binding = true;
        log("bindDevice:" + hashCode());
        bindParams = param;
        timeout = param.getTimeout() == null ? 6000 : param.getTimeout();
        recvBuffer.clear();
        buildPacket();
        sendEnabled = true;
        prepareSocket();
    }

    /**
     * Synchronized with sendResult because both change sendPacket. Example with timeout 6000: the
     * first tick sets the count to 12 and sends at 11, the twelfth sends at 0, and the thirteenth
     * clears the flag, calls onSearchTimeOut and still sends once, so 13 sends in about 6.5 s.
     */
    private synchronized void sendTick() throws IOException {
        // A pending bind-result response goes out first; with no serial stored or a zero count it
        // does nothing.
        sendResult(resultSn, resultReserve);
        if (sendEnabled) {
            if (searching) {
                if (searchCount == -1) {
                    searchCount = (int) (timeout / 500);
                }
                if (searchCount == 0) {
                    searching = false;
                    if (listener != null) {
                        listener.onSearchTimeOut();
                    }
                } else {
                    searchCount--;
                }
                socket.send(sendPacket);
                log("send search succeed search_count:" + searchCount);
            }

            if (binding) {
                if (bindCount == -1) {
                    bindCount = (int) (timeout / 500);
                }
                if (bindCount == 0) {
                    binding = false;
                    if (listener != null) {
                        listener.onSearchTimeOut();
                    }
                } else {
                    bindCount--;
                }
                socket.send(sendPacket);
                log("send bind succeed bind_count:" + bindCount);
            }
        }
    }

    public static void sendTickOf(SearchDID rcv) throws IOException {
        rcv.sendTick();
    }

    public static int setSendStatus(SearchDID rcv, int send) {
        rcv.sendStatus = send;
        return send;
    }

    public static void reportSendOf(SearchDID rcv) {
        rcv.reportSend();
    }

    /**
     * cmd is not cleared here, so the same step is reported again on every tick until reportResult
     * sets it to 0.
     */
    private void reportSend() {
        if (cmd != 0) {
            hexCmd = "Hex cmd:" + Integer.toHexString(cmd);
            log("toStatPut:" + cmd);
            WlanStatManager.getInstance().putStep(cmd, encodedData, sendStatus, hexCmd);
        }
    }

    public static void sendResultOf(SearchDID rcv, String sn, int reserve) {
        rcv.sendResult(sn, reserve);
    }

    /**
     * Ignored until a serial is known and the count is positive. It clears sendEnabled and
     * overwrites sendPacket with the response, so a later search or bind needs buildPacket again,
     * which beginSearch and startBindDevice run.
     */
    private synchronized void sendResult(String sn, int reserver) {
        if (resultCount > 0 && sn != null) {
            log("sendResult:" + sn);
            resultCount--;
            resultSn = sn;
            resultReserve = reserver;
            if (sendPacket != null) {
                try {
                    sendEnabled = false;
                    //send 0x601
                    byte[] data = PacketCodec.buildTextRequest(ApConstant.Command.COMMAND_BIND_RESULT_RESP, sn, reserver);
                    cmd = ApConstant.Command.COMMAND_BIND_RESULT_RESP;
                    encodedData = Base64.encodeToString(data, Base64.NO_WRAP);
                    sendPacket.setData(data);
                    sendPacket.setLength(data.length);
                    sendPacket.setPort(server.ServerSetting.lanPort(DEST_PORT));
                    sendPacket.setAddress(InetAddress.getByName(server.ServerSetting.lan(DEST_IP)));
                    socket.send(sendPacket);
                    log("sendResult sn=" + sn + " reserve=" + reserver);
                    sendStatus = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    sendStatus = 0;
                }
                reportSend();
            }
        }
    }

    /**
     * The first 32 bytes of the payload are the serial, trimmed of padding. Bind, bind-result and
     * bind-progress types stop request sends, notify the listener and return the message. A
     * scan-device reply longer than 32 bytes is reported here and gives null, as does any other
     * type.
     */
    private ApMessage handleMessage(int type, byte[] data, byte[] serverHost) { // cmd type, payload, common header
        int reserve;
        if (data == null || data.length < 32) {
            log("cmd type --->" + Integer.toHexString(type) + " payload too short");
            return null;
        }
        byte[] byteSN = new byte[32];
        System.arraycopy(data, 0, byteSN, 0, 32);
        log("cmd type --->" + Integer.toHexString(type) + " payload:" + PacketCodec.bytesToHex(data));
        try {
            String sn = new String(byteSN).trim();
            log("get SN-->" + sn);

            if (type == ApConstant.Command.COMMAND_DEV_BIND_DEVICE || type == ApConstant.Command.COMMAND_BIND_RESULT || type == ApConstant.Command.COMMAND_BIND_PROGRESS) {
                sendEnabled = false;
                ApMessage msg = new ApMessage();
                msg.setCmd(type);
                msg.setPayload(data);
                msg.setSn(sn);
                msg.setState(ApConstant.MessageState.RECEIVE_SUCCEED);

                // Reserve stays 0 when the payload ends before byte 36, since the copy throws and
                // the exception is only printed.
                reserve = 0;
                try {
                    byte[] byteReserve = new byte[4];
                    System.arraycopy(data, 32, byteReserve, 0, 4);
                    reserve = ByteUtils2.bytesToInt(byteReserve);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                msg.setReserve(reserve);
                listener.onBindConfirmResult(msg);
                return msg;
            } else if (data.length > 32 && type == ApConstant.Command.COMMAND_DEV_SCAN_DEVICE) {
                DevSearchInfo dev = new DevSearchInfo();
                dev.setSn(sn);

                byte[] byteType = new byte[4];
                // With a 33 to 35 byte payload this copy throws, and the outer catch returns null
                // without reporting the device.
                System.arraycopy(data, 32, byteType, 0, 4);
                int deviceType = ByteUtils2.bytesToInt(byteType);
                log("\u7c7b\u578b----\u300b" + deviceType);
                dev.setType(deviceType);


                if (addDevice(dev)) {
                    sendBuffer.clear();
                    sendBuffer.append(serverHost);
                    sendBuffer.append(data);
                    cmd = ApConstant.Command.COMMAND_DEV_SCAN_DEVICE;
                    encodedData = Base64.encodeToString(sendBuffer.read(sendBuffer.available()), Base64.NO_WRAP);
                    reportResult();
                    listener.onSearchNewDevice(dev);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void reportResult() {
        if (cmd != 0) {
            hexCmd = "Hex cmd:" + Integer.toHexString(cmd);
            log("toStatPutResult:" + cmd);
            WlanStatManager.getInstance().putStepResult(cmd, encodedData, hexCmd);
            cmd = 0;
        }
    }

    /**
     * Parses a search reply into a DevSearchInfo; returns null if it is malformed.
     */
    public DevSearchInfo getInfo(byte[] data) {
        // Layout: magic at 0, size short at 4, two single bytes at 6 and 7, 32-byte DID at 8, a
        // 32-byte serial at 40 only when the reply exceeds 110 bytes, then 16-byte IP, type and
        // version fields and a 4-byte online value. Example: a 124-byte reply places the IP at 72
        // and the online value at 120. Without the serial they sit at 40 and 88. Data shorter than
        // an offset reached makes arraycopy throw to the caller.
        String msg;
        byte[] buffer = new byte[4];
        System.arraycopy(data, 0, buffer, 0, 4);
        if (ByteUtils2.bytesToInt(buffer) != 1437226410) {
            msg = "get info error-->Parsing error," + byte2hex(data);
        } else {
            int protoSize = 2;
            byte[] bushort = new byte[protoSize];
            System.arraycopy(data, 4, bushort, 0, protoSize);
            short sizeInfo = ByteUtils2.bytesToShort(bushort);
            // A zero or negative size marks the reply malformed and null is returned after
            // logging.
            if (sizeInfo <= 0) {
                msg = "get info size--> <=0";
            } else {
                int offset = 4 + protoSize; //6
                byte[] firstByte = new byte[1];
                System.arraycopy(data, offset, firstByte, 0, 1);
                offset += 1;//7
                System.arraycopy(data, offset, firstByte, 0, 1);

                final int DID_LEN = 32;
                offset += 1;//8
                byte[] bFlag = new byte[DID_LEN];
                System.arraycopy(data, offset, bFlag, 0, DID_LEN);

                DevSearchInfo bean = new DevSearchInfo();
                try {
                    bean.setDID(new String(bFlag, "utf-8").trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    log(e.getLocalizedMessage());
                }
                offset += DID_LEN;// 40
                if (data.length > 110) {
                    log("data.length ---->" + data.length);
                    byte[] sn = new byte[32];
                    System.arraycopy(data, offset, sn, 0, 32);
                    try {
                        bean.setSn(new String(sn, "utf-8").trim());
                        log("bean.sn ---->" + bean.getSn());
                    } catch (Exception e) {
                        e.printStackTrace();
                        log(e.getLocalizedMessage());
                    }
                    offset += 32; //72
                }

                final int NET_IP_LEN = 16;
                byte[] net_ip = new byte[NET_IP_LEN];
                System.arraycopy(data, offset, net_ip, 0, NET_IP_LEN);
                // Unlike DID and serial, these fields decode with the platform default charset.
                bean.setIP(new String(net_ip).trim());

                offset += NET_IP_LEN;
                byte[] dev_type = new byte[16];
                System.arraycopy(data, offset, dev_type, 0, NET_IP_LEN);
                bean.setDevType(new String(dev_type).trim());

                offset += NET_IP_LEN;
                byte[] version = new byte[16];
                System.arraycopy(data, offset, version, 0, NET_IP_LEN);
                bean.setVersion(new String(version).trim());

                offset += NET_IP_LEN;
                final int REVERSE_LEN = 4;
                byte[] reverse = new byte[REVERSE_LEN];
                System.arraycopy(data, offset, reverse, 0, REVERSE_LEN);
                bean.setOnLine(ByteUtils2.bytesToInt(reverse));

                return bean;
            }
        }
        log(msg);
        return null;
    }

    /**
     * Each byte becomes two uppercase hex digits, so {0x0A, 0xFF} gives "0AFF"; an empty array
     * gives "" and null throws.
     */
    public static final String byte2hex(byte[] b) { // \u4e8c\u8fdb\u5236\u8f6c\u5b57\u7b26\u4e32
        if (b == null) {
            throw new IllegalArgumentException("Argument b ( byte array ) is null! ");
        }
        String hs = "";
        String stmp;
        for (int n = 0; n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0xff);
            hs = hs + ((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        return hs.toUpperCase();

    }

    /**
     * Reads four 4-byte ints decoded by ByteUtils2.bytesToInt: magic, type, payload length and
     * CRC; the caller must pass at least 16 bytes, and a wrong magic returns null so the caller
     * can resync.
     */
    private PacketHeader parseHeader(byte[] data) {  //16
        PacketHeader status = new PacketHeader();
        byte[] bFlag = new byte[4];
        System.arraycopy(data, 0, bFlag, 0, 4);
        if (ByteUtils2.bytesToInt(bFlag) != 296362683) {
            return null;
        }
        byte[] bType = new byte[4];
        System.arraycopy(data, 4, bType, 0, 4);
        status.setType(ByteUtils2.bytesToInt(bType));

        byte[] bPayloadLen = new byte[4];
        System.arraycopy(data, 8, bPayloadLen, 0, 4);
        status.setPayloadLength(ByteUtils2.bytesToInt(bPayloadLen));

        byte[] bCrc = new byte[4];
        System.arraycopy(data, 12, bCrc, 0, 4);
        status.setCrc(ByteUtils2.bytesToInt(bCrc));
        return status;
    }

    /**
     * Repeats are detected by serial only; a stored entry with a null serial matches nothing, so
     * replies of 110 bytes or less, which get no serial from getInfo, are added again each time.
     */
    private boolean addDevice(DevSearchInfo bean) {
        if (bean == null) {
            return false;
        }
        for (int i = 0; i < foundDevices.size(); i++) {
            String sn = ((DevSearchInfo) foundDevices.get(i)).getSn();
            if (sn != null && sn.equals(bean.getSn())) {
                log("exist id-->" + bean.getDID());
                return false;
            }
        }
        foundDevices.add(bean);
        return true;
    }

    private void log(String msg) {
        XMLog.log(msg);
    }

    /**
     * Static accessors let the inner thread classes read and change this instance's private state;
     * the setters return the value they store.
     */
    public static boolean isRunning(SearchDID rcv) {
        return rcv.running;
    }

    public static PacketHeader parseHeaderOf(SearchDID rcv, byte[] bytes) {
        return rcv.parseHeader(bytes);
    }

    public static ApMessage handleMessageOf(SearchDID rcv, int header, byte[] buffer, byte[] header_bytes) {
        return rcv.handleMessage(header, buffer, header_bytes);
    }

    public static DatagramSocket getSocket(SearchDID rcv) {
        return rcv.socket;
    }

    /**
     * Set to 3 by the receive thread when a bind result arrives.
     */
    public static int setSendCount(SearchDID rcv, int count) {
        rcv.resultCount = count;
        return count;
    }

    public static int getSendCount(SearchDID rcv) {
        return rcv.resultCount;
    }

    /**
     * The receive thread installs its own packet before its loop starts.
     */
    public static DatagramPacket setReceivePacket(SearchDID rcv, DatagramPacket receivePacket) {
        rcv.receivePacket = receivePacket;
        return receivePacket;
    }

    public static DatagramPacket getReceivePacket(SearchDID rcv) {
        return rcv.receivePacket;
    }

    public static boolean addDeviceOf(SearchDID rcv, DevSearchInfo bean) {
        return rcv.addDevice(bean);
    }

    public static boolean isSearching(SearchDID rcv) {
        return rcv.searching;
    }

    public static int setCmd(SearchDID rcv, int cmd) {
        rcv.cmd = cmd;
        return cmd;
    }

    public static String setEncodedData(SearchDID rcv, String data) {
        rcv.encodedData = data;
        return data;
    }

    public static String setHexCmd(SearchDID rcv, String cmd) {
        rcv.hexCmd = cmd;
        return cmd;
    }

    public static void reportResultOf(SearchDID rcv) {
        rcv.reportResult();
    }

    public static SearchDIDListener getListener(SearchDID rcv) {
        return rcv.listener;
    }

    /**
     * Routes messages from the worker threads to XMLog.
     */
    public static void logOf(SearchDID rcv, String message) {
        rcv.log(message);
    }
}
