/*
 * Collects request and reply records for one statistics period and hands them to SDKLog to build
 * and possibly upload a wlan log. rotateStat opens a period with fresh lists; putStep and
 * putStepResult record into them under the instance lock, which uploadThread also takes. endStat
 * schedules uploadThread, which flushes the records after a short delay and then clears the lists.
 * beanList keeps every record, while pendingBeans holds only requests still awaiting a reply. The
 * stopping flag lets a rotateStat cancel a pending end.
 */
package com.xm.sdk;

import com.xm.sdk.log.XMLog;
import com.xm.xm_log_lib.sdk_stat.FunBean;
import com.xm.xm_log_lib.sdk_stat.SDKLog;
import com.jalvivia.sdk.stat.ClassUtils;

import java.util.ArrayList;
import java.util.List;

public class WlanStatManager {
    private static WlanStatManager instance;
    private String endTag;
    private boolean logEnabled = true;
    private boolean needUpload;
    private String statDate = "2024-06-13";
    private boolean stopping;
    private List pendingBeans;
    private List beanList;
    public ClassUtils classUtils = new ClassUtils();

    /**
     * With an end pending, this cancels the upload and returns without new lists, so recording
     * goes on into the current ones; otherwise it starts a new SDKLog wlan stat and replaces both
     * lists.
     */
    public void rotateStat() {
        log("toNewStat");
        if (this.stopping) {
            ThreadPoolUtil.cancelTask(this.uploadThread);
            this.stopping = false;
            return;
        }
        if (isSdkLogEnabled()) {
            SDKLog.get().toNewWlanStat(this.statDate);
            this.pendingBeans = new ArrayList();
            this.beanList = new ArrayList();
        }
    }

    public boolean isSdkLogEnabled() {
        return this.classUtils.isSDKLog();
    }

    public static synchronized WlanStatManager getInstance() {
        WlanStatManager wlanStatManager;
        synchronized (WlanStatManager.class) {
            if (instance == null) {
                instance = new WlanStatManager();
            }
            wlanStatManager = instance;
        }
        return wlanStatManager;
    }

    /**
     * Returns the first pending bean that is still a request for cmd, or null when none matches or
     * no period is open.
     */
    private FunBean findRequestBean(Integer cmd) {
        List list = this.pendingBeans;
        if (list == null) {
            return null;
        }
        for (Object obj : list) {
            FunBean bean = (FunBean) obj;
            if (bean.isRequest() && bean.getControl() == cmd.intValue()) {
                return bean;
            }
        }
        return null;
    }

    private void log(String msg) {
        if (this.logEnabled) {
            XMLog.log(msg);
        }
    }

    /**
     * A second call while an end is pending only overwrites endTag and needUpload, which the
     * upload reads when it runs.
     */
    public void endStat(String lastDate, boolean needUploadLog) {
        if (isSdkLogEnabled()) {
            this.endTag = lastDate;
            this.needUpload = needUploadLog;
            log("toEnd " + this.stopping);
            if (!this.stopping) {
                this.stopping = true;
                ThreadPoolUtil.cancelTask(this.uploadThread);
                ThreadPoolUtil.execute(this.uploadThread);
            }
        }
    }

    public synchronized void putStep(Integer cmd, String requestBody, int requestStatus, String interfaceInfo) {
        try {
            if (isSdkLogEnabled()) {
                log("toPutStep  cmd:" + cmd + " data:" + requestBody + " describe:" + interfaceInfo + " mList:" + (this.beanList == null));
                // Nothing is recorded outside a period, since beanList is null before rotateStat
                // and after an upload.
                if (this.beanList != null) {
                    try {
                        FunBean requestBean = findRequestBean(cmd);
                        // A repeat of a command still awaiting its reply raises the count of the
                        // existing request instead of adding a record.
                        if (requestBean != null) {
                            requestBean.setCount(requestBean.getCount() + 1);
                            return;
                        }
                        FunBean funBean = new FunBean();
                        funBean.setCount(1);
                        funBean.setStart_time(System.currentTimeMillis());
                        funBean.setControl(cmd.intValue());
                        funBean.setSend_body(requestBody);
                        funBean.setSend_status(requestStatus);
                        funBean.setRequest(true);
                        funBean.setDescribe(interfaceInfo);
                        // Added to both lists: beanList for the upload, and pendingBeans so
                        // putStepResult can match the reply.
                        this.beanList.add(funBean);
                        this.pendingBeans.add(funBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void putStepResult(Integer cmd, String responseBody, String interfaceInfo) {
        // Unlike putStep, this logs even when SDK logging is off.
        log("toPutStepResult cmd:" + cmd + " data:" + responseBody + " describe:" + interfaceInfo);
        try {
            if (isSdkLogEnabled()) {
                if (this.beanList != null && this.pendingBeans != null) {
                    FunBean requestBean = findRequestBean(cmd);
                    // A reply with no pending request is stored as its own record in beanList
                    // only, with equal start and end times and no send data.
                    if (requestBean == null) {
                        FunBean funBean = new FunBean();
                        funBean.setStart_time(System.currentTimeMillis());
                        funBean.setEnd_time(funBean.getStart_time());
                        funBean.setControl(cmd.intValue());
                        funBean.setDescribe(interfaceInfo);
                        funBean.setReceive_body(responseBody);
                        funBean.setReceive_status(1);
                        this.beanList.add(funBean);
                    } else if (this.pendingBeans != null) {
                        requestBean.setReceive_status(1);
                        requestBean.setEnd_time(System.currentTimeMillis());
                        requestBean.setReceive_body(responseBody);
                        requestBean.setDescribe(interfaceInfo);
                        // Clearing the request flag and removing the bean from pendingBeans means
                        // a later reply with the same cmd no longer matches this record.
                        requestBean.setRequest(false);
                        this.pendingBeans.remove(requestBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sleeps 100 ms first; if rotateStat clears stopping in that time, the check under the lock
     * makes the run do nothing.
     */
    public Thread uploadThread = new Thread() {
        @Override
        public void run() {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            synchronized (WlanStatManager.this) {
            if (WlanStatManager.this.stopping) {
                try {
                    if (WlanStatManager.this.beanList != null) {
                        for (FunBean bean : (List<FunBean>) WlanStatManager.this.beanList) {
                            SDKLog.get().addWlanFunBean(bean);
                        }
                    }
                    SDKLog.get().toBuildWlanLog(WlanStatManager.this.endTag, WlanStatManager.this.needUpload);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when building the log threw, so the period's records are dropped
                // either way and recording stops until the next rotateStat.
                WlanStatManager.this.stopping = false;
                WlanStatManager.this.beanList = null;
                WlanStatManager.this.pendingBeans = null;
            }
            }
        }
    };
}
