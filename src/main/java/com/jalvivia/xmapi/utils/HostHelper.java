/*
 * Holds the API host for the whole process in a lazily created singleton, kept both in memory and
 * in the "xmapi" SharedPreferences together with the code it belongs to. init must run first:
 * without a context, getHost returns null and setHost does nothing, and a code of 0 makes getHost
 * return null. A non-empty ServerSetting.host(host_test) overrides everything. When no host is
 * known, getHostUrl requests one through XMHttp.toGetHost, stores it, and points the given OkHttp
 * client at it before calling buildByJson with the original callback.
 */
package com.jalvivia.xmapi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalvivia.xmapi.XMHttp;
import com.jalvivia.xmapi.entity.XMRspBase;
import com.jalvivia.xmapi.http.HttpCallBack;
import com.jalvivia.xmapi.http.OkHttp;
import com.jalvivia.xmapi.xm_bean.XMRspUrl;

import okhttp3.Call;

import server.ServerSetting;

/**
 * 获取 域名 地址
 */

public class HostHelper {
    private static HostHelper mHostHelper;
    private String host_use;
    private String host_test;
    private Context mContext;
    private int code=0;

    private HostHelper() {
    }

    public static synchronized HostHelper get() {
        if(mHostHelper==null){
            mHostHelper=new HostHelper();
        }
        return mHostHelper;
    }

    /**
     * Errors are reported through success with a failed XMRspBase rather than through error. Type
     * 1 is used while code is 0 and type 2 otherwise; any other type reports nothing.
     */
    private void toHostError(HttpCallBack callBack,int type){
        if(type==1){
            callBack.success(new XMRspBase<>("SDK not initialized",1111113,false));
        }else if(type==2){
            callBack.success(new XMRspBase<>("Get host address error",1111111,false));
        }
    }

    /**
     * When the app id differs from the stored one, the new id is saved and the token is cleared,
     * so the token is reset whenever the app id changes.
     */
    public void checkApp_id(String val){
        try{
            if( val==null ||mContext==null ){
                return;
            }
            String app="xmapi";
            SharedPreferences sp= mContext.getSharedPreferences(app, Context.MODE_PRIVATE);
            if( !val.equals(sp.getString("xm_app_id",""))){
                sp.edit().putString("xm_app_id",val).commit();
                XMHttp.setToken("",3);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public String getHost(){
        if(mContext==null){
            return null;
        }
        if(!TextUtils.isEmpty(ServerSetting.host(host_test))){
            return ServerSetting.host(host_test);
        }
        // This check comes after the override, so a test host still works while code is 0.
        if(code==0){
            return null;
        }
        if(TextUtils.isEmpty(host_use)){
            String host=mContext.getSharedPreferences("xmapi", Context.MODE_PRIVATE).getString("xm_host","");
            host_use= TextUtils.isEmpty(host) || host.startsWith("http") ? host : "https://" + host;
            XMHttp.logFile("host="+host_use);
        }
        return host_use;
    }

    public Call getHostUrl(OkHttp okHttp, HttpCallBack callback){
        return XMHttp.toGetHost(code,new HttpCallBack<XMRspBase<XMRspUrl>>() {
            @Override
            public void success(XMRspBase<XMRspUrl> rspBase) {
                if(code==0){
                    toHostError(callback,1);
                    return;
                }

                // On a non-null payload host, the host is saved with flag 2 and the client is
                // re-pointed before buildByJson runs.
                if(rspBase.isResult() &&
                        rspBase.getPayload(XMRspUrl.class)!=null &&
                    rspBase.getPayload(XMRspUrl.class).getHost()!=null){
                    setHost(rspBase.getPayload(XMRspUrl.class).getHost(),2);
                    okHttp.changeHost(getHost());
                    okHttp.buildByJson(callback);
                }else{
                    if(callback!=null){
                        callback.success(rspBase);
                    }
                }
            }

            @Override
            public void error(String err) {
                if(code==0){
                    toHostError(callback,1);
                    return;
                }
                toHostError(callback,2);
            }
        });
    }

    public void init(Context context,Integer code){
        mContext=context;
        SharedPreferences sharedPreferences= context.getSharedPreferences("xmapi",Context.MODE_PRIVATE);
        int last=sharedPreferences.getInt("xm_host_code",0);
        XMHttp.logFile("init:"+(context==null)+" code="+code+" last_code:"+last);
        // A null code reuses the stored one. A code of 0 returns before anything is persisted, so
        // a later init(null) still uses the stored code.
        if(code==null){
            this.code=last;
            host_use=getHost();
        }else{
            this.code=code;
            if(this.code==0){
                return;
            }
            // A new code discards the stored host, so getHost returns an empty string until a new
            // host is set.
            if(code!=last){
                setHost(null,1);
                sharedPreferences.edit().putString("xm_host","").apply();
                sharedPreferences.edit().putInt("xm_host_code",code).apply();
            }else{
                host_use=getHost();
            }
        }
    }

    /**
     * Unlike getHost, this ignores context and code and does not read preferences, so it is true
     * only for the override or a host already cached in memory.
     */
    public boolean isHost(){
        if(!TextUtils.isEmpty(ServerSetting.host(host_test))){
            return true;
        }
        return !TextUtils.isEmpty(host_use);
    }

    /**
     * The raw host is persisted and the prefixed form is cached. The current code is stored with
     * it so that init can later tell whether the host still applies.
     */
    public void setHost(String host, int flag) {
        if(mContext==null){
            return;
        }
        if(!TextUtils.isEmpty(host)){
            host_use= host.startsWith("http") ? "" + host + "" : "https://" + host + "";
        }else {
            host_use = "";
        }
        SharedPreferences sharedPreferences= mContext.getSharedPreferences("xmapi",Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("xm_host",host).apply();
        sharedPreferences.edit().putInt("xm_host_code",code).apply();
        XMHttp.logFile("set host="+host_use+" code="+code+" flag="+flag);
    }

    public void setHostTest(String val) {
        host_test=val;
        XMHttp.logFile("setHostTest: host="+val);
    }


}
