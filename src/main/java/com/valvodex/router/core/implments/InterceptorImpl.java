/*
 * Runs registered interceptors as a chain on a shared thread pool. initInterceptors fills
 * Warehouse.interceptors from the classes in Warehouse.interceptorClasses, and doInterceptions
 * sees only the interceptors added by then. doInterceptions starts the chain at index 0 and blocks
 * a pool thread on a latch sized to the interceptor count. The wait ends when every interceptor
 * continues, when one interrupts, or when the timeout passes.
 */
package com.valvodex.router.core.implments;

import android.content.Context;

import com.valvodex.router.core.Postcard;
import com.valvodex.router.core.Warehouse;
import com.valvodex.router.core.callback.InterceptorCallback;
import com.valvodex.router.core.exception.HandlerException;
import com.valvodex.router.core.template.IInterceptor;
import com.valvodex.router.core.thread.CancelableCountDownLatch;
import com.valvodex.router.core.thread.DefaultPoolExecutor;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 拦截器实现类
 */
public class InterceptorImpl {
    public static volatile DefaultPoolExecutor executor = DefaultPoolExecutor.getInstance();

    // 初始化 通过反射的方式 获取拦截器的实例对象 放入缓存的集合中
    public static void initInterceptors(final Context context) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (null != Warehouse.interceptorClasses && !Warehouse.interceptorClasses.isEmpty()) {
                    // 遍历 所有的拦截器信息
                    for (Map.Entry entry : (Set<Map.Entry>) Warehouse.interceptorClasses.entrySet()) {
                        Class interceptorClass = (Class) entry.getValue();
                        try {
                            // Each interceptor class needs a public no-argument constructor; if
                            // creation or init throws, the stack trace is printed and that
                            // interceptor is left out of the list.
                            final IInterceptor iInterceptor = (IInterceptor) interceptorClass.getConstructor().newInstance();
                            // 回调到自己 使用过程类的 init方法
                            iInterceptor.init();
                            // 把拦截器的实例 加入到集合容器中内
                            Warehouse.interceptors.add(iInterceptor);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public static void doInterceptions(final Postcard postcard, final InterceptorCallback callback) {
        // With no interceptors, the callback continues at once on the caller's thread without
        // using the pool.
        if (Warehouse.interceptors.size() > 0) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    CancelableCountDownLatch cancelableCountDownLatch =
                            new CancelableCountDownLatch(Warehouse.interceptors.size());
                    try {
                        //execute interceptor one by one
                        _excute(0, postcard, cancelableCountDownLatch);
                        //等待超时: 满足了开始执行 和 发生超时 可以代码结束了
                        cancelableCountDownLatch.await(postcard.timeout, TimeUnit.SECONDS);
                        // A count above zero means the wait ended by timeout. This is checked
                        // before tag because onInterrupt drains the count to zero and leaves its
                        // cause in tag.
                        if (cancelableCountDownLatch.getCount() > 0) {
                            callback.onInterrupt(new HandlerException("The interceptor processing timed out."));
                        } else if (null != postcard.tag) {
                            callback.onInterrupt((Throwable) postcard.tag);
                        } else {
                            callback.onContinue(postcard);
                        }
                    } catch (InterruptedException e) {
                        callback.onInterrupt(e);
                    }
                }
            });
        } else {
            callback.onContinue(postcard);
        }
    }

    public static void _excute(final int index, final Postcard postcard, final CancelableCountDownLatch cancelableCountDownLatch) {
        // Past the last index nothing runs, which ends the chain; completion is signalled by the
        // latch reaching zero, not by this method.
        if (index < Warehouse.interceptors.size()) {
            IInterceptor iInterceptor = (IInterceptor) Warehouse.interceptors.get(index);
            // T 一个拦截器 一个拦截器 在执行
            iInterceptor.process(postcard, new InterceptorImpl$3(index, postcard, cancelableCountDownLatch));
        }
    }
}
