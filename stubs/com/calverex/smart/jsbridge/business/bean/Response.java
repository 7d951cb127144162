// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.jsbridge.business.bean;

public interface Response<T> {
    void setSuccess(boolean p0);
    void setData(java.lang.Object p0);
}
