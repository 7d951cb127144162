// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a common error
// of the universal plug-ins (code and message).
package com.calverex.smart.plugin.tunicode.bean;

public class TUNIPluginError {
    private final int code;
    private final String msg;

    public TUNIPluginError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
