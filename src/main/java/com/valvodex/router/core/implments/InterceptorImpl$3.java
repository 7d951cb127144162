/*
 * Callback handed to the interceptor at one index of the chain. onContinue counts the shared latch
 * down once and starts the next interceptor. onInterrupt records the cause on the stored postcard
 * and drains the latch so the waiting thread wakes at once.
 */
package com.valvodex.router.core.implments;

import com.valvodex.router.core.Postcard;
import com.valvodex.router.core.callback.InterceptorCallback;
import com.valvodex.router.core.exception.HandlerException;
import com.valvodex.router.core.thread.CancelableCountDownLatch;

/**
 * 回调 使用过程中类 对数据的处理
 */
class InterceptorImpl$3 implements InterceptorCallback {
    public final CancelableCountDownLatch latch;
    public final int index;
    public final Postcard postcard;

    public InterceptorImpl$3(final int index, Postcard postcard, final CancelableCountDownLatch latch) {
        this.latch = latch;
        this.index = index;
        this.postcard = postcard;
    }

    @Override
    public void onContinue(Postcard postcard) {
        // 每次调用一个拦截器 计数减1 这样有几个拦截器就循环调用几次
        latch.countDown();
        // 递归调用 固定写法 又繁琐的考虑， 直接可以拿到 所有的拦截器信息
        InterceptorImpl._excute(index + 1, postcard, latch);
    }

    @Override
    public void onInterrupt(Throwable throwable) {
        // A null cause is replaced so that the waiting code, which tests tag for null, still sees
        // a failure.
        postcard.tag = null == throwable ? new HandlerException("No message.") : throwable;
        // 计数清零
        while (latch.getCount() > 0) {
            latch.countDown();
        }
    }
}
