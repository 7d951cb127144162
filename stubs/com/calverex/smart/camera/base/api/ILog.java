// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.camera.base.api;

public interface ILog {
    void e(java.lang.String p0, java.lang.String p1);
    void i(java.lang.String p0, java.lang.String p1);
    void d(java.lang.String p0, java.lang.String p1);
}
