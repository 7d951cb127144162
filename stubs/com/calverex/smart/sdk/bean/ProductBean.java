// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.bean;

import com.calverex.smart.android.device.bean.SchemaBean;

import java.util.Map;

public class ProductBean {
    public ShortCutBean shortcut;
    public SchemaInfo schemaInfo;
    public long resptime;

    public ShortCutBean getShortcut() { return shortcut; }
    public SchemaInfo getSchemaInfo() { return schemaInfo; }
    public void setResptime(long resptime) { this.resptime = resptime; }

    /** The product's data points by id, and their display extensions as JSON. */
    public static class SchemaInfo {
        public String schemaExt;
        public Map<String, SchemaBean> schemaMap;
    }
}
