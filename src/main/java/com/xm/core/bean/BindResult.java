/*
 * Plain data holder for one bind outcome: return codes, device count and name, elapsed time and
 * type.
 */
package com.xm.core.bean;

public class BindResult {
    public int    ret_code;
    public int    bind_ret_code_app;
    public int    bind_device_count;
    public long   time_use;
    public String bind_device_product;
    public String bind_device_name;
    public long   bind_type;
}
