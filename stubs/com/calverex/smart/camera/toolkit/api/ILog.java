// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.camera.toolkit.api;

public interface ILog {
    void i(java.lang.String p0, java.lang.String p1);
    void e(java.lang.String p0, java.lang.String p1);
    void setLogEnabled(boolean p0);
    void d(java.lang.String p0, java.lang.String p1);
}
