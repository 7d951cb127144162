// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the
// camera SDK's log.
package com.calverex.smart.camera.toolkit.api;

public interface ILog {
    void d(String tag, String msg);
    void e(String tag, String msg);
    void e(String tag, String msg, Throwable ex);
    void i(String tag, String msg);
    void setLogEnabled(boolean enabled);
    void v(String tag, String msg);
    void w(String tag, String msg);
}
