/*
 * Finds and applies the RouterInterceptor registered for a route target. The singleton's
 * constructor reads module config once. In class-cache mode it copies a target-to-Class map into
 * clazzMap; otherwise it inverts a map of interceptor class names to target lists into
 * targetInterceptorMap. getInterceptorByTarget creates an interceptor the first time a target asks
 * for one and keeps it in the static interceptors map. routeByInterceptor passes the UrlBuilder
 * through that interceptor, and the callers treat a null result as a blocked route.
 */
package com.calverex.smart.framework.router;

import android.text.TextUtils;

import com.calverex.smart.api.logger.LogUtil;
import com.calverex.smart.api.router.RouterInterceptor;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.framework.config.ModuleConfigClazzCache;
import com.calverex.smart.framework.config.ModuleConfigLoader;
import com.calverex.smart.framework.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 路由拦截器管理类
 */
class RouterInterceptorManager {

    private static final String TAG = "RouterInterceptorManager";

    private RouterInterceptorManager() {
        initInterceptors();
    }

    public static class InstanceHolder {
        private final static RouterInterceptorManager INSTANCE = new RouterInterceptorManager();

        private InstanceHolder() {}
    }

    public static RouterInterceptorManager getInstance() {
        return RouterInterceptorManager.InstanceHolder.INSTANCE;
    }

    //将解析到的Interceptor实例，放入缓存，避免重复解析，提高性能
    public static final HashMap<String, RouterInterceptor> interceptors = new HashMap<>();

    /**
     * Maps each target to its interceptor Class, and is filled only in class-cache mode.
     */
    public Map<String, Class<?>> clazzMap = new HashMap<>();
    /**
     * Maps each target to an interceptor class name, and is filled only when the class cache is
     * off.
     */
    public Map<String, String> targetInterceptorMap = new HashMap<>();

    //获取实现RouterInterceptor接口的实例
    private RouterInterceptor getInterceptorByTarget(String target) {
        //如果路由目标为空，直接返回null
        if (TextUtils.isEmpty(target)) {
            return null;
        }

        //如果缓存中已存在，直接返回实例
        if (interceptors.containsKey(target)) {
            return interceptors.get(target);
        }

        //使用类映射表，从内存中获取类实例
        if (!clazzMap.isEmpty() && clazzMap.containsKey(target)) {
            // Class.newInstance needs an accessible no-arg constructor. If that fails, the error
            // is printed and the lookup falls through to the name table.
            Class<?> clazz = clazzMap.get(target);
            try {
                RouterInterceptor interceptor = (RouterInterceptor) clazz.newInstance();
                //将解析后的实例放入缓存中
                interceptors.put(target, interceptor);
                //返回解析类实例
                return interceptor;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }

        }

        //解析类路由路径
        if (!targetInterceptorMap.isEmpty() && targetInterceptorMap.containsKey(target)) {
            String className = targetInterceptorMap.get(target);

            try {
                ClassLoader classLoader = AppUtils.getClassLoader();
                // Instances are cached per target, so one interceptor class listed for two targets
                // ends up as two separate instances.
                Class<?> clazz = classLoader.loadClass(className);
                RouterInterceptor interceptor = (RouterInterceptor) clazz.newInstance();
                //缓存解析类实例
                interceptors.put(target, interceptor);
                return interceptor;
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
                return null;
            }
        }

        //找不到返回null
        return null;
    }

    private void initInterceptors() {

        if (ModuleConfigClazzCache.getInstance().useClassCache()) {
            //解析映射表
            this.clazzMap.putAll(ModuleConfigClazzCache.getInstance().getRouteInterceptorMap());
        } else {

            //缓存当前映射表
            Map<String, List<String>> routeInterceptors = ModuleConfigLoader.getInstance().getRouteInterceptors();

            if (routeInterceptors != null && !routeInterceptors.isEmpty()) {
                // The config is inverted here: an entry AuthInterceptor -> [a, b] yields a ->
                // AuthInterceptor and b -> AuthInterceptor. If two interceptors list the same
                // target, the later one in iteration order overwrites the earlier, so each target
                // keeps at most one interceptor.
                for (Map.Entry<String, List<String>> entry : routeInterceptors.entrySet()) {
                    try {
                        for (String target : entry.getValue()) {
                            targetInterceptorMap.put(target, entry.getKey());
                        }
                    } catch (Exception e) {
                        // A null target list makes the for-each throw; that entry is logged and
                        // skipped, and the rest still load.
                        LogUtil.w(TAG, "get routeInterceptor failed: " + entry.getKey(), e);
                    }
                }
            }
        }
    }

    /**
     * urlBuilder must not be null because its target is read at once. Without a matching
     * interceptor the same builder is returned unchanged.
     */
    public UrlBuilder routeByInterceptor(UrlBuilder urlBuilder) {
        RouterInterceptor interceptor = getInterceptorByTarget(urlBuilder.target);
        if (interceptor != null) {
            // The interceptor may return a changed builder or null; null stops the route in both
            // callers.
            urlBuilder = interceptor.intercept(urlBuilder);
        }

        return urlBuilder;
    }
}
