/*
 * Carries the outcome of one HTTP call, turns a failure into a numeric statistics code and hands
 * itself to APPStatisticsUtil at most once. setMessageCode maps the return value and the error
 * text to a code in the 300000 range. toCommit then forwards the object unless the code is 0 or it
 * was already sent. err_message must be set before setMessageCode, because a null message leaves
 * code unchanged.
 */
package com.xm.core.bean;

import android.text.TextUtils;

import com.xm.core.utils.APPStatisticsUtil;

public class HttpStatus {
    
    public int    code;
    public String err_message;
    /** http code */
    public int    code_http;
    /** 接口名 */
    public String action;
    /** 耗时 */
    public long   time_use;
    
    private static final int code_300000 = 300000;
    private static final int code_300001 = 300001;
    /** 无法连接服务器 */
    private static final int code_300002 = 300002;
    /** 服务器超时不响应 */
    private static final int code_300003 = 300003;
    private static final int code_300004 = 300004;
    private static final int code_300005 = 300005;
    
    private boolean isCommit = false;
    
    /**
     * Return values other than -1, -2 and -3 all give 300000. Any exception during matching is
     * swallowed and leaves code as it was.
     */
    public void setMessageCode(int ret) {
        try {
            if (err_message == null)
                return;
            if (ret == -1) {
                // Host lookup failures match in any case because both sides are upper-cased. For
                // example, "Unable to resolve host: No address associated with hostname" gives
                // 300001.
                if (err_message.toUpperCase()
                               .contains("No address associated with hostname times".toUpperCase()) || err_message.toUpperCase()
                                                                                                                  .contains(
                                                                                                                          "No address associated with hostname".toUpperCase())) {
                    code = code_300001;
                } else if (err_message.toUpperCase()
                                      .contains("failed to connect to".toUpperCase()) || TextUtils.equals("timeout", err_message)) {
                    // Reached for "failed to connect to" in any case, or for a message exactly
                    // equal to lowercase "timeout".
                    code = code_300002;
                } else if (err_message.toUpperCase()
                                      .contains("Read timeout".toUpperCase()) || err_message.toUpperCase()
                                                                                            .contains("Read timed out".toUpperCase())) {
                    code = code_300003;
                } else if (TextUtils.equals("Socket closed", err_message)) {
                    // An exact "Socket closed" message sets code to 0, which makes toCommit skip
                    // reporting.
                    code = 0;
                } else {
                    // Any other message with return value -1 falls back to the generic 300000.
                    code = code_300000;
                }
            } else if (ret == -2) {
                code = code_300004;
            } else if (ret == -3) {
                code = code_300005;
            } else {
                code = code_300000;
            }
            
        } catch (Exception e) {
        }
    }
    
    /**
     * A zero code or an earlier commit returns early. The flag is set before putStatistics runs,
     * so a report that fails inside is not attempted again.
     */
    public void toCommit() {
        
        if (code == 0)
            return;
        if (isCommit)
            return;
        isCommit = true;
        APPStatisticsUtil.putStatistics(this);
    }
    
}
