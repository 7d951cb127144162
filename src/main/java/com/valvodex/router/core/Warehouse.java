/*
 * Process-wide static registry shared by the router classes. InterceptorImpl reads the classes in
 * interceptorClasses to build instances and appends them to interceptors. It later walks
 * interceptors by index, so the order of that list is the order in which interceptors run.
 */
package com.valvodex.router.core;

import com.valvodex.router.annotation.model.RouteMeta;
import com.valvodex.router.core.template.IProvider;
import com.valvodex.router.core.utils.UniqueKeyTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

public class Warehouse {
    public static HashMap<String, RouteMeta> routes = new HashMap<>();

    // root 映射表 保存分组信息
    public static HashMap groups = new HashMap<>();

    public static HashMap<String, Integer> providers = new HashMap<>();

    // one instance per provider class
    public static HashMap<Class<?>, IProvider> providerInstances = new HashMap<>();

    // 拦截器 路由信息
    public static UniqueKeyTreeMap interceptorClasses = new UniqueKeyTreeMap<>();

    // 每一个拦截器缓会缓存一份到interceptors
    public static ArrayList interceptors = new ArrayList<>();
}
