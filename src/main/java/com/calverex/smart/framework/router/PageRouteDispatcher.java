/*
 * Resolves a route target string to an Activity or Fragment class and opens it. An Activity is
 * started by Intent, while a Fragment is instantiated, given the route params as arguments and
 * returned. At construction the single instance fills one of two tables, depending on
 * ModuleConfigClazzCache.useClassCache(): either Class objects go straight into mLoadedTargetMap,
 * or class-name strings go into mTargetClassMap, which are loaded through AppUtils' class loader
 * on first use and then cached in mLoadedTargetMap. jump2Target is the entry point: it moves to
 * the UI thread when needed, and doRealJump then builds the page and hands Activities to
 * startActivity. Both maps are plain HashMaps with no locking.
 */
package com.calverex.smart.framework.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.calverex.smart.api.logger.LogUtil;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.framework.config.ModuleConfigClazzCache;
import com.calverex.smart.framework.config.ModuleConfigLoader;
import com.calverex.smart.framework.config.PageRouteModel;
import com.calverex.smart.framework.config.RoutePageModel;
import com.calverex.smart.framework.util.AppUtils;

import java.lang.ref.Reference;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

class PageRouteDispatcher {

    private static final String TAG = "PageRouteDispatcher";

    /**
     * Maps each target to a fully qualified class name, and is filled only when the class cache is
     * off.
     */
    private HashMap<String, String> mTargetClassMap = new HashMap<>(40);
    /**
     * Maps each target to its loaded Class. It is filled up front in class-cache mode, and
     * otherwise lazily by doRealJump and resolvePath.
     */
    private HashMap<String, Class<?>> mLoadedTargetMap = new HashMap<>(20);
    private boolean isInit;

    /**
     * Returns the new Fragment for Fragment targets and null in every other case, including a
     * started Activity, an unknown target and a reflection failure.
     */
    private Object doRealJump(UrlBuilder urlBuilder) {
        String targetTemp;

        //使用类映射表，从内存中获取类实例
        if (ModuleConfigClazzCache.getInstance().useClassCache()) {
            // In class-cache mode only the preloaded table counts, and targetTemp stays null so
            // nothing is loaded by name further down.
            if (mLoadedTargetMap.get(urlBuilder.target) == null) {
                LogUtil.w(TAG, " no Activity or Fragment be found to resolve this path : " + urlBuilder.target);
                return null;
            } else {
                targetTemp = null;
            }
        } else {
            targetTemp = mTargetClassMap.get(urlBuilder.target);

            if (targetTemp == null) {
                LogUtil.w(TAG, " no Activity or Fragment be found to resolve this path : " + urlBuilder.target);
                return null;
            }
        }

        try {
            Class<?> pageClazzTemp = mLoadedTargetMap.get(urlBuilder.target);
            // In name mode the first jump to a target loads its class and caches it, so later
            // jumps skip the class loader.
            if (pageClazzTemp == null) {
                if (targetTemp != null) {
                    ClassLoader classLoader = AppUtils.getClassLoader();
                    pageClazzTemp = classLoader.loadClass(targetTemp);
                    mLoadedTargetMap.put(urlBuilder.target, pageClazzTemp);
                }
            }

            //防止再次获取针对类映射表的释放，容错设计
            if (pageClazzTemp == null) {
                LogUtil.w(TAG, " no Activity or Fragment be found to resolve this path : " + urlBuilder.target);
                return null;
            }

            // The page class needs a public no-arg constructor; otherwise the
            // NoSuchMethodException is caught below and the jump yields null. The instance is only
            // used to tell an Activity from a Fragment.
            Object pageObject = pageClazzTemp.getConstructor().newInstance();
            Context currentContext = urlBuilder.context;

            if (pageObject instanceof Activity) {
                Intent intent = new Intent(currentContext, pageClazzTemp);
                intent.putExtras(urlBuilder.params);

                // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from a
                // non-Activity context such as the application context.
                if (!(currentContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(intent, urlBuilder);
            } else if (pageObject instanceof Fragment) {
                Fragment fragment = (Fragment) pageObject;
                fragment.setArguments(urlBuilder.params);

                return fragment;
            }

            // Any class that is neither an Activity nor a Fragment is instantiated and then
            // dropped.
            return null;

        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            //防止可能的class异常，退化为无法找到class的情况，保证逻辑安全
            LogUtil.d(TAG, e.toString());
        }
        return null;
    }

    /**
     * The holder class is initialised on the first call, so the dispatcher and its route tables
     * are built once and lazily.
     */
    public static PageRouteDispatcher getInstance() {
        return PageRouteDispatcher.InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        private final static PageRouteDispatcher INSTANCE = new PageRouteDispatcher();

        private InstanceHolder() {}
    }

    private void initRouteRes() {
        //使用模块映射表
        if (ModuleConfigClazzCache.getInstance().useClassCache()) {
            //解析映射表
            Map<String, RoutePageModel> pageRouteMap = ModuleConfigClazzCache.getInstance().getPageRouteMap();

            if (pageRouteMap != null && !pageRouteMap.isEmpty()) {
                for (Map.Entry<String, RoutePageModel> entry : pageRouteMap.entrySet()) {
                    //将类实例放入内存缓存
                    mLoadedTargetMap.put(entry.getKey(), entry.getValue().name);
                }
            }
        } else {
            //通过类名解析映射表
            Map<String, PageRouteModel> pageRouteMap = ModuleConfigLoader.getInstance().getPageRouteMap();
            if (pageRouteMap != null && !pageRouteMap.isEmpty()) {
                for (Map.Entry<String, PageRouteModel> entry : pageRouteMap.entrySet()) {
                    //将类名字符串放入内存缓存
                    mTargetClassMap.put(entry.getKey(), entry.getValue().name);
                }
            }
        }

    }

    public Object jump2Target(UrlBuilder urlBuilder) {
        if (urlBuilder == null) {
            LogUtil.d(TAG, "route blocked by interceptor");
            return null;
        }
        // Off the main thread the jump is posted to the UI executor and a fresh placeholder Object
        // is returned at once. The caller therefore gets a non-null value even if the posted jump
        // finds no page, and never receives a Fragment created there.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            ThreadEnv.ui().execute(
                    () -> doRealJump(urlBuilder)
            );
            return new Object();
        }
        return doRealJump(urlBuilder);
    }

    /**
     * In class-cache mode this returns only preloaded entries. In name mode it checks the loaded
     * cache, then loads the class by name and caches it. A ClassNotFoundException gives null and
     * caches nothing, so the next call tries the load again.
     */
    public Class<?> resolvePath(String target) {
        //使用类映射表
        if (ModuleConfigClazzCache.getInstance().useClassCache()) {
            if (mLoadedTargetMap.containsKey(target)) {
                return mLoadedTargetMap.get(target);
            }
        } else {
            //使用类名映射表
            if (mLoadedTargetMap.containsKey(target)) {
                return mLoadedTargetMap.get(target);
            }

            if (mTargetClassMap.containsKey(target)) {
                try {
                    ClassLoader classLoader = AppUtils.getClassLoader();

                    Class<?> pageClass = classLoader.loadClass(mTargetClassMap.get(target));
                    //解析完成，放入缓存
                    mLoadedTargetMap.put(target, pageClass);
                    return pageClass;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    public void startActivity(Intent intent, UrlBuilder urlBuilder) {
        // A requestCode of -1 means a plain start, and any other value asks for a result.
        if (urlBuilder.requestCode != -1) {
            if (urlBuilder.context instanceof Activity) {
                // check if is in fragment
                Reference<Fragment> ref = urlBuilder.getCurrentFragment();

                // When the builder holds a live Fragment, that Fragment starts the Activity so the
                // result comes back to it, and the route params are passed as its options Bundle.
                if (ref != null && ref.get() != null) {
                    ref.get().startActivityForResult(intent, urlBuilder.requestCode, urlBuilder.params);
                    //Avoid memory leaks caused by holding reference
                    ref.clear();
                } else {
                    // Without a Fragment, the Activity context receives the result, and no options
                    // Bundle is passed.
                    ActivityCompat.startActivityForResult((Activity) urlBuilder.context, intent, urlBuilder.requestCode, null);

                }
            } else {
                // A result request from a non-Activity context only logs, and no Activity is
                // started.
                LogUtil.w(TAG, "!!! startActivityForResult caller context must be Activity");

            }
        } else {
            ContextCompat.startActivity(urlBuilder.context, intent, null);

        }
    }

    /**
     * The route tables are read only here, so config changes made after the first getInstance call
     * are not seen.
     */
    private PageRouteDispatcher() {
        initRouteRes();
    }
}
