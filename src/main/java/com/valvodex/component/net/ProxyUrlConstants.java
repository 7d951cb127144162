/*
 * Keeps a shared map from default URL strings to parsed proxy HttpUrl values; putUrl writes under
 * the map's lock and replaces any earlier entry.
 */
package com.valvodex.component.net;

import java.util.HashMap;

import okhttp3.HttpUrl;

/**
 * Name: ProxyUrlConstants
 * Description:
 * 记录代理的所有的请求的常量
 */
public class ProxyUrlConstants {

    public static final HashMap urlMap = new HashMap();

    public static void putUrl(String def,String proxy){
        synchronized (urlMap) {
            urlMap.put(def, HttpUrl.parse(proxy));
        }
    }
}
