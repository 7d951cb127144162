/*
 * Records the BLE command steps of one statistics session and hands them to SDKLog when the
 * session ends. startBleStat opens a session with fresh lists, and endBleStat pushes every step to
 * SDKLog, builds the log and closes the session. In between, putStep records a sent request,
 * updateStepState stamps its send outcome, and putStepResult completes it with the reply; the last
 * two find the request by control value in pendingRequests. steps keeps every record in order for
 * the final log, while pendingRequests holds only requests still awaiting a reply.
 */
package com.xm.ble;

import android.text.TextUtils;

import com.valvodex.devices.fragment.RequestErrorHandler;
import com.xm.xm_log_lib.sdk_stat.FunBean;
import com.xm.xm_log_lib.sdk_stat.SDKLog;

import java.util.ArrayList;
import java.util.List;

public class SdkStatHelper {
    /**
     * Created lazily by getInstance on its first call.
     */
    private static SdkStatHelper instance;
    private final String TAG = "SDKStatHelper->";
    /**
     * Every record of the open session in insertion order; null outside a session.
     */
    private List steps;
    /**
     * 0 until isEnabled first runs, then 1; -1 marks a failure during that check.
     */
    private int state = 0;
    /**
     * Requests that have not yet received a result; a completed request is removed here but stays
     * in steps.
     */
    private List pendingRequests;

    /**
     * Repeated control values are allowed; findRequest matches the earliest still-pending one.
     */
    public void putStep(Integer control, String sendBody) {
        log("toPutStep:" + control);
        try {
            if (!isEnabled()) {
                return;
            }
            // No open session, so the step is dropped.
            if (this.steps == null) {
                return;
            }
            try {
                FunBean funBean = new FunBean();
                funBean.setStart_time(System.currentTimeMillis());
                funBean.setControl(control.intValue());
                funBean.setSend_body(sendBody);
                funBean.setRequest(true);
                this.steps.add(funBean);
                this.pendingRequests.add(funBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateStepState(Integer control, int sendStatus, String describe) {
        log("toUpdateStepState:" + control);
        try {
            if (!isEnabled()) {
                return;
            }
            FunBean funBeanFindRequest = findRequest(control);
            if (funBeanFindRequest == null) {
                return;
            }
            // The request stays pending, so a later putStepResult with the same control can still
            // complete it.
            funBeanFindRequest.setSend_status(sendStatus);
            funBeanFindRequest.setDescribe(describe);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putStepResult(Integer control, String receiveBody, String describe) {
        log("toPutStepResult:" + control);
        try {
            if (!isEnabled()) {
                return;
            }
            FunBean funBeanFindRequest = findRequest(control);
            // Example: after putStep(5) twice, the first putStepResult(5) completes and removes
            // the earlier request, and a second one completes the later.
            if (funBeanFindRequest != null) {
                funBeanFindRequest.setReceive_status(1);
                funBeanFindRequest.setEnd_time(System.currentTimeMillis());
                funBeanFindRequest.setReceive_body(receiveBody);
                funBeanFindRequest.setDescribe(describe);
                funBeanFindRequest.setRequest(false);
                this.pendingRequests.remove(funBeanFindRequest);
                return;
            }
            // A reply with no matching request is logged as a receive-only step whose start and
            // end times are equal.
            FunBean funBean = new FunBean();
            funBean.setStart_time(System.currentTimeMillis());
            funBean.setEnd_time(funBean.getStart_time());
            funBean.setControl(control.intValue());
            funBean.setReceive_body(receiveBody);
            funBean.setReceive_status(1);
            this.steps.add(funBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startBleStat(String mainAction, String subAction, String typeName) {
        log("toNewStart:" + mainAction + " " + subAction);
        if (!isEnabled()) {
            return;
        }
        try {
            // Each start discards any records from a session that was never ended.
            this.steps = new ArrayList();
            this.pendingRequests = new ArrayList();
            SDKLog.get().toNewBleStat(mainAction, subAction, typeName);
        } catch (Exception unused) {
        }
    }

    public void endBleStat(String cpuId) {
        log("toEnd:" + cpuId);
        if (!isEnabled()) {
            return;
        }
        if (this.steps == null) {
            return;
        }
        log("toEnd size:" + this.steps.size());
        try {
            // Steps are handed over in insertion order before the log is built with the given
            // cpuId.
            for (FunBean funBean : (List<FunBean>) this.steps) {
                SDKLog.get().addFunBean(funBean);
            }
            log("toEnd: toBuildBleLog");
            SDKLog.get().toBuildBleLog(cpuId);
        } catch (Exception e) {
            e.printStackTrace();
            log(RequestErrorHandler.buildExceptionMessage(e, new StringBuilder().append("toEnd: ")));
        }
        log("toEnd: over");
        // Cleared even if building the log failed, so later steps are ignored until the next
        // startBleStat.
        this.steps = null;
        this.pendingRequests = null;
    }

    public static SdkStatHelper getInstance() {
        if (instance == null) {
            instance = new SdkStatHelper();
        }
        return instance;
    }

    public boolean isEnabled() {
        try {
            // One-time switch: the first call moves 0 to 1, after which the check reports enabled.
            if (this.state == 0) {
                this.state = 1;
            }
        } catch (Exception unused) {
            this.state = -1;
        }
        return this.state == 1;
    }

    private FunBean findRequest(Integer control) {
        if (this.pendingRequests == null) {
            return null;
        }
        for (Object obj : this.pendingRequests) {
            FunBean funBean = (FunBean) obj;
            // Only entries still flagged as requests match; a null control throws here and the
            // caller's catch handles it.
            if (funBean.isRequest() && funBean.getControl() == control.intValue()) {
                return funBean;
            }
        }
        return null;
    }

    private void log(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        XMBleManager.getInstance().log("SDKStatHelper->" + message);
    }
}
