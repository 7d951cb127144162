// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.bean;

import java.util.List;
import java.util.Map;

public class ProductStandardConfig {
    public Object productId;
    public List<FunctionSchemaBean> functionSchemaList;

    /** A standard function, its command template and the data points it maps onto. */
    public static class FunctionSchemaBean {
        public String standardCode;
        public String strategyValue;
        public Map<String, Integer> relationDpIdMaps;
    }
}
