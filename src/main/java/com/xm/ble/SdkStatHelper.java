package com.xm.ble;

import android.text.TextUtils;

import com.valvodex.devices.fragment.RequestErrorHandler;
import com.xm.xm_log_lib.sdk_stat.FunBean;
import com.xm.xm_log_lib.sdk_stat.SDKLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects request/response steps for one BLE session, from startBleStat to endBleStat. Outside a
 * session the lists are null and putStep does nothing.
 */
public class SdkStatHelper {
    private static SdkStatHelper instance;
    private final String TAG = "SDKStatHelper->";
    /**
     * steps holds every record of the session. pendingRequests holds only requests still waiting
     * for a result.
     */
    private List steps;
    /**
     * 0 means not yet checked, 1 enabled, -1 disabled. isEnabled turns 0 into 1.
     */
    private int state = 0;
    private List pendingRequests;

    /**
     * Repeated num values are allowed; findRequest matches the earliest still-pending one.
     */
    public void putStep(Integer num, String str) {
        log("toPutStep:" + num);
        try {
            if (!isEnabled()) {
                return;
            }
            if (this.steps == null) {
                return;
            }
            try {
                FunBean funBean = new FunBean();
                funBean.setStart_time(System.currentTimeMillis());
                funBean.setControl(num.intValue());
                funBean.setSend_body(str);
                funBean.setRequest(true);
                this.steps.add(funBean);
                this.pendingRequests.add(funBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void updateStepState(Integer num, int i, String str) {
        log("toUpdateStepState:" + num);
        try {
            if (!isEnabled()) {
                return;
            }
            FunBean funBeanFindRequest = findRequest(num);
            if (funBeanFindRequest == null) {
                return;
            }
            funBeanFindRequest.setSend_status(i);
            funBeanFindRequest.setDescribe(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A matching pending request is completed and leaves the pending list. Otherwise a standalone
     * response is recorded with the same start and end time, i.e. zero duration.
     */
    public void putStepResult(Integer num, String str, String str2) {
        log("toPutStepResult:" + num);
        try {
            if (!isEnabled()) {
                return;
            }
            FunBean funBeanFindRequest = findRequest(num);
            if (funBeanFindRequest != null) {
                funBeanFindRequest.setReceive_status(1);
                funBeanFindRequest.setEnd_time(System.currentTimeMillis());
                funBeanFindRequest.setReceive_body(str);
                funBeanFindRequest.setDescribe(str2);
                funBeanFindRequest.setRequest(false);
                this.pendingRequests.remove(funBeanFindRequest);
                return;
            }
            FunBean funBean = new FunBean();
            funBean.setStart_time(System.currentTimeMillis());
            funBean.setEnd_time(funBean.getStart_time());
            funBean.setControl(num.intValue());
            funBean.setReceive_body(str);
            funBean.setReceive_status(1);
            this.steps.add(funBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starting a session discards any steps left unfinished from the previous one.
     */
    public void startBleStat(String str, String str2, String str3) {
        log("toNewStart:" + str + " " + str2);
        if (!isEnabled()) {
            return;
        }
        try {
            this.steps = new ArrayList();
            this.pendingRequests = new ArrayList();
            SDKLog.get().toNewBleStat(str, str2, str3);
        } catch (Exception unused) {
        }
    }

    /**
     * Hands every step to SDKLog, then builds the log. Both lists are reset even if building
     * fails, so the next session starts empty.
     */
    public void endBleStat(String str) {
        log("toEnd:" + str);
        if (!isEnabled()) {
            return;
        }
        if (this.steps == null) {
            return;
        }
        log("toEnd size:" + this.steps.size());
        try {
            for (FunBean funBean : (List<FunBean>) this.steps) {
                SDKLog.get().addFunBean(funBean);
            }
            log("toEnd: toBuildBleLog");
            SDKLog.get().toBuildBleLog(str);
        } catch (Exception e) {
            e.printStackTrace();
            log(RequestErrorHandler.buildExceptionMessage(e, new StringBuilder().append("toEnd: ")));
        }
        log("toEnd: over");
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
            if (this.state == 0) {
                this.state = 1;
            }
        } catch (Exception unused) {
            this.state = -1;
        }
        return this.state == 1;
    }

    /**
     * Returns the first pending entry still flagged as a request with this control value, or null
     * outside a session.
     */
    private FunBean findRequest(Integer num) {
        if (this.pendingRequests == null) {
            return null;
        }
        for (Object obj : this.pendingRequests) {
            FunBean funBean = (FunBean) obj;
            if (funBean.isRequest() && funBean.getControl() == num.intValue()) {
                return funBean;
            }
        }
        return null;
    }

    private void log(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        XMBleManager.getInstance().log("SDKStatHelper->" + str);
    }
}
