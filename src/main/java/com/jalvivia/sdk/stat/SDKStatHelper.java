/*
 * Gathers statistics for one P2P session and hands them to SDKLog. toNewP2PStat opens a session by
 * creating the video and audio counters and the two step lists. inputVideo, inputAudio and
 * toSendAudio add frame and byte counts, toPutStep records each sent command, and toPutStepResult,
 * toUpdateStepState and toLineStep update the matching record. toEnd passes the steps and counters
 * to SDKLog, builds its log and clears the session. Most calls first check through isSportStat
 * that the SDKLog class can be loaded and do nothing when it cannot.
 */
package com.jalvivia.sdk.stat;

import android.text.TextUtils;

import com.xm.xm_log_lib.sdk_stat.FunBean;
import com.xm.xm_log_lib.sdk_stat.SDKLog;
import com.xm.xm_log_lib.sdk_stat.p2p.P2PKeepAlive;
import com.xm.xm_log_lib.sdk_stat.p2p.SDKP2pInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SDKStatHelper {
    private static SDKStatHelper statHelper;

    private final String tag = SDKStatHelper.class.getSimpleName();

    public ClassUtils classUtils = new ClassUtils();
    /**
     * Created on demand by command 2001 in toPutStep, timed by its reply in toPutStepResult, and
     * passed to SDKLog in toEnd.
     */
    private P2PKeepAlive keepAlive;

    /**
     * Created per session by toNewP2PStat; while null, the counting methods return at once, which
     * is how they tell that no session is open.
     */
    private SDKP2pInfo videoInfo;
    private SDKP2pInfo audioInfo;
    //用来记录 某个命令
    private List pendingRequests;
    //记录成功与失败的命令
    private List steps;

    /**
     * Creates the shared instance on first use and returns that same instance afterwards.
     */
    public static SDKStatHelper get(){
        if(statHelper == null){
            statHelper = new SDKStatHelper();
        }
        return statHelper;
    }

    public void inputAudio(byte[] audioData){
        try {
            if(this.audioInfo == null){
                return;
            }
            if(audioData == null){
                return;
            }
            // Each non-null buffer counts as one frame and adds its length to the received bytes;
            // buffers of 320 and 160 bytes give 2 frames and 480 bytes.
            this.audioInfo.setFrame_total(1 + this.audioInfo.getFrame_total());
            this.audioInfo.setReceive_bytes(audioData.length + this.audioInfo.getReceive_bytes());
        } catch (Exception ignored) {}

    }

    public void inputVideo(byte[] byteArray) {
        if (this.videoInfo == null) {
            return;
        }

        if (byteArray == null) {
            return;
        }
        //计数
        this.videoInfo.setFrame_total(1 + this.videoInfo.getFrame_total());
        this.videoInfo.setReceive_bytes(((long) byteArray.length) + this.videoInfo.getReceive_bytes());
    }

    public boolean isSportStat() {
        return this.classUtils.isSDKLog();
    }

    public void setConnectOver(boolean success) {
        // Only a failed connect moves the wake status, and only from -1 to -2; other values are
        // left as they are.
        if (!success && SDKLog.get().getP2PWakeBean().getWake_status() == -1) {
            SDKLog.get().getP2PWakeBean().setWake_status(-2);
        }
    }

    public synchronized void toEnd() {
        traceStat("toEnd:" + (this.steps == null));
        // Returning here, or when videoInfo is null below, skips the reset at the end, so state is
        // left as it was.
        if (!isSportStat()) {
            return;
        }
        if (this.videoInfo == null) {
            return;
        }
        traceStat("toEnd size:" + this.steps.size());
        try {
            if (this.steps != null) {
                Iterator it = this.steps.iterator();
                while (it.hasNext()) {
                    // Steps are handed over in the order they were recorded, answered or not,
                    // before the counters are aggregated and the log is built.
                    SDKLog.get().addP2PFunBean((FunBean) it.next());
                }
            }

            SDKLog.get().setAggregation(this.videoInfo, this.audioInfo, this.keepAlive);
            traceStat("toEnd: toBuildP2PLog");
            SDKLog.get().toBuildP2PLog();
        } catch (Exception e) {
            e.printStackTrace();
            traceStat("toEnd: " + e.getMessage());
        }
        traceStat("toEnd: over");
        // The reset runs after the try even if SDKLog throws, so later steps and counts are
        // ignored until toNewP2PStat opens a new session.
        this.steps = null;
        this.pendingRequests = null;
        this.keepAlive = null;
        this.videoInfo = null;
        this.audioInfo = null;
    }

    private void traceStat(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
    }

    public void toLineStep(Integer cmd, Integer resp, String describe) {
        traceStat("toLineStep cmd:" + cmd + " toCmd:" + resp);
        if (!isSportStat()) {
            return;
        }
        FunBean bean = findPendingBean(resp);
        if (bean == null) {
            return;
        }
        // Matches on resp rather than cmd and only sets the end time; the bean stays pending, so a
        // later result for that code can still fill it in.
        bean.setEnd_time(System.currentTimeMillis());
    }

    /**
     * Returns the earliest-added bean still marked as a request with this control code; with two
     * unanswered sends of code 7, the first is matched first.
     */
    private FunBean findPendingBean(Integer cmd) {
        if (this.pendingRequests == null) {
            return null;
        }
        for (FunBean item : (List<FunBean>) this.pendingRequests) {
            if (item.isRequest()) {
                if (item.getControl() == cmd.intValue()) {
                    return item;
                }
            }
        }
        return null;
    }

    public void toNewP2PStat(int resultSet, String describe, String mode, String code) {
        if (!isSportStat()) {
            return;
        }
        // The counters are replaced before the try, so counting starts even if SDKLog fails, and
        // data from a session that was never ended is dropped.
        this.videoInfo = new SDKP2pInfo();
        this.audioInfo = new SDKP2pInfo();
        try {
            this.pendingRequests = new ArrayList();
            this.steps = new ArrayList();
            SDKLog.get().toNewP2PStat(resultSet, describe, mode, code);
        } catch (Exception ignored) {}
    }

    public void toPutStep(Integer cmd, String sendBody, int sendState) {
        // Code 2001 is kept out of the step lists and handled before the isSportStat check: it
        // only creates the keep-alive record if needed and stamps its start time.
        if (cmd.intValue() == 2001) {
            if (this.keepAlive == null) {
                this.keepAlive = new P2PKeepAlive();
            }
            this.keepAlive.setStart_time(System.currentTimeMillis());
            return;
        }
        try {
            if (!isSportStat()) {
                return;
            }
            // A null list means no session is open, so sends before toNewP2PStat or after toEnd
            // are not recorded.
            if (this.steps == null) {
                return;
            }
            try {
                FunBean bean = new FunBean();
                bean.setStart_time(System.currentTimeMillis());
                bean.setControl(cmd.intValue());
                bean.setSend_body(sendBody);
                bean.setSend_status(sendState);
                bean.setRequest(true);
                // The same bean goes into both lists, so changes made while it is pending also
                // show in steps.
                this.steps.add(bean);
                this.pendingRequests.add(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toPutStepResult(Integer cmd, String receiveBody, String describe) {
        if (cmd.intValue() == 2001) {
            if (this.keepAlive != null) {
                this.keepAlive.setEndTime();
            }
            return;
        }
        try {
            if (!isSportStat()) {
                return;
            }
            if (this.steps == null) {
                return;
            }
            if (this.pendingRequests == null) {
                return;
            }
            FunBean bean = findPendingBean(cmd);
            // A reply with no pending request is stored as its own step with zero duration and no
            // request data, and is not added to the pending list.
            if (bean == null) {
                bean = new FunBean();
                bean.setStart_time(System.currentTimeMillis());
                bean.setEnd_time(bean.getStart_time());
                bean.setControl(cmd.intValue());
                bean.setReceive_body(receiveBody);
                bean.setReceive_status(1);
                this.steps.add(bean);
                return;
            }
            if (this.pendingRequests == null) {
                return;
            }
            bean.setReceive_status(1);
            bean.setEnd_time(System.currentTimeMillis());
            bean.setReceive_body(receiveBody);
            bean.setDescribe(describe);
            // Clearing the request flag and removing the bean lets the next reply with the same
            // code match the next pending send, if any.
            bean.setRequest(false);
            this.pendingRequests.remove(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toSendAudio(byte[] audioData) {
        try {
            if (this.audioInfo == null) {
                return;
            }
            if(audioData == null){
                return;
            }
            // Only sent bytes are counted; unlike inputAudio, no frame count is kept.
            this.audioInfo.setSend_bytes((long) audioData.length + this.audioInfo.getSend_bytes());
        } catch (Exception ignored) {}
    }

    public void toUpdateP2PStat(String mode, int sdkStat) {
        if (!isSportStat()) {
            return;
        }
        try {
            SDKLog.get().toP2PUpdateStat(mode, sdkStat);
        } catch (Exception ignored) {}

    }

    public void toUpdateStepState(Integer cmd, int send_state, String reason) {
        traceStat("toUpdateStepState cmd:" + cmd + " send_state:" + send_state + " describe:" + reason);
        try {
            if (!isSportStat()) {
                return;
            }
            FunBean bean = findPendingBean(cmd);
            if (bean == null) {
                return;
            }
            // Changes the send status and reason of the oldest pending send with this code, which
            // stays pending for its reply.
            bean.setSend_status(send_state);
            bean.setDescribe(reason);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
