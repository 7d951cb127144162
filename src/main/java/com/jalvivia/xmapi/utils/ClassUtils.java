/*
 * Caches whether a class can be loaded by name. The first query for a name runs Class.forName and
 * stores 1 or -1, and later queries answer from the map.
 */
package com.jalvivia.xmapi.utils;

import java.util.HashMap;
import java.util.Map;

public class ClassUtils {

    // 0 = not checked, 1 = class present, -1 = class missing
    private Map<String,Integer> mMap;

    public ClassUtils() {
        mMap=new HashMap<>();
    }

    public boolean isHaveClass(String val){
        int a=0;
        if(mMap.containsKey(val)){
            a=mMap.get(val);
        }
        if(a==0){
            a=-1;
            try{
                Class.forName(val);
                a=1;
            }catch(ClassNotFoundException e){}
            mMap.put(val,a);
        }
        boolean p=a==1;
        return p;
    }

    /**
     * Asks the same cache about one fixed class name.
     */
    public boolean isSDKLog(){
        return isHaveClass("com.xm.xm_log_lib.sdk_stat.SDKLog");
    }
}
