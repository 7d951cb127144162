/*
 * Raw response holder whose fields become an XMRspBase.
 */
package com.jalvivia.xmapi.entity;

public class RspTemp {
    private String msg;
    private int code;
    private boolean result;
    private Object payload;

    public XMRspBase getXMRspBase(){
        // payload goes into temp, so XMRspBase.getPayload converts it later.
        XMRspBase base= new XMRspBase(msg,code,result);
        base.setTemp(payload);
        return base;
    }
}
