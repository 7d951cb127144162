// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.bean;

public interface MatterProductInfoBean {
    String getProductId();
}
