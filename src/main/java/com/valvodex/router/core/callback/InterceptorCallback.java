package com.valvodex.router.core.callback;

import com.valvodex.router.core.Postcard;

/**
 * 拦截回调
 */
public interface InterceptorCallback {
    /**
     * 拦截器走完了，并且没有发生错误
     *
     * @param postcard
     */
    void onContinue(Postcard postcard);

    /**
     * 拦截中断 人为中断或者发生了异常
     *
     * @param throwable
     */
    void onInterrupt(Throwable throwable);
}
