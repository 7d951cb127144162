/*
 * Supplies the HTTP layer with per-request values. The API host is delegated to the HostHelper
 * singleton, and the HttpConfig is built lazily and shared. Sequence numbers are random. The auth
 * token is cached in memory and persisted under "xm_token" in the "xmapi" SharedPreferences. Log
 * text goes to a log library that is looked up by class name once, and it is dropped when that
 * library cannot be loaded.
 */
package com.jalvivia.xmapi.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.xm.xm_log_lib.LogFileManager;
import com.jalvivia.xmapi.XMAPI;
import com.jalvivia.xmapi.XMHttp;
import com.jalvivia.xmapi.http.OkHttp;
import com.jalvivia.xmapi.utils.HostHelper;
import com.jalvivia.xmapi.xm_bean.HttpConfig;

import java.util.Random;

/**
 * 处理跟业务相关的方法, 交给外部来实现
 */

public class XmHttpFunImpl implements HttpFun {
    /**
     * Shared by all instances: -1 means not probed yet, 0 means probing failed, and 1 means the
     * log manager is usable.
     */
    private static int type=-1;
    private static LogFileManager mManager;
    private String token;
    private int tempSeq;
    private String log_class="com.xm.xm_log_lib.LogFileManager";
    private HttpConfig mHttpConfig;

    private Random random=new Random();

    public XmHttpFunImpl() {
    }

    @Override
    public String getHost() {
        return HostHelper.get().getHost();
    }

    @Override
    public synchronized HttpConfig  getHttpParams() {
        if(mHttpConfig==null){
            mHttpConfig=new HttpConfig();
        }
        return mHttpConfig;
    }

    /**
     * Draws a value from 0 to 999999999 and draws again when it equals the previous result, so two
     * results in a row differ.
     */
    @Override
    public int getSeq() {
        int num=random.nextInt(1000000000);
        int i= tempSeq==num ? getSeq():num;
        tempSeq=i;
        return i;
    }

    /**
     * Reads the stored token only while the in-memory one is null or empty; an empty stored value
     * leaves the field unchanged, so the result can still be null.
     */
    @Override
    public String getToken(Context context) {
        if(TextUtils.isEmpty(token) && context!=null ){
            try{
                String key="xm_token";
                String app_id="xmapi";
                SharedPreferences sp= context.getSharedPreferences(app_id, Context.MODE_PRIVATE);
                String ss= sp.getString(key,"");
                if(!TextUtils.isEmpty(ss)){
                    token=ss;
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return token;
    }

    @Override
    public synchronized void log(String text) {
        // Probing runs at most once, because type leaves -1 before the attempt. A missing class or
        // a failing get() leaves it at 0, and later calls then skip logging.
        if(type==-1){
            type=0;
            try{
                Class.forName(log_class);// the log library is optional, check that it is present
                mManager = LogFileManager.get();
                type=1;
                mManager.putHttpLog("HTTP SDK版本："+XMHttp.getSDKVersion());
            }catch(Exception e){
                OkHttp.log("LogFileManager==null  "+(mManager==null));
            }
        }
        if(type==1 && mManager!=null){
            mManager.putHttpLog(text);
        }
    }

    @Override
    public void setHost(String host) {
        HostHelper.get().setHost(host,1);
    }

    @Override
    public void setHostTest(String host_test) {
        HostHelper.get().setHostTest(host_test);
    }

    /**
     * The in-memory token is set even when context is null. The log lines only say whether the
     * token is empty, and a null val is stored as an empty string with a synchronous commit.
     */
    @Override
    public void setToken(Context context, String val, int flag) {
        token=val;

        log("setToken: "+ (context==null || (null==XMAPI.app_key) )+" "+(TextUtils.isEmpty(token) ? "empty" : "***"));

        if(context!=null ){
            String key="xm_token";
            String app_id="xmapi";
            SharedPreferences sp= context.getSharedPreferences(app_id, Context.MODE_PRIVATE);
            sp.edit().putString(key,val==null?"":val).commit();

            log("setToken: "+(TextUtils.isEmpty(token) ? "empty" : "***")+" flag="+flag);
        }
    }

}
