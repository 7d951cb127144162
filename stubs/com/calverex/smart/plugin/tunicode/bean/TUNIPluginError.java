// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.plugin.tunicode.bean;

public class TUNIPluginError {
    public Object getCode() { return null; }
    public Object getMsg() { return null; }
}
