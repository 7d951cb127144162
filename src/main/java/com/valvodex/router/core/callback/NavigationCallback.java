package com.valvodex.router.core.callback;

/**
 * 跳转监听器
 */
public interface NavigationCallback {
    /**
     * 找到了
     */
    void onFound();

    /**
     * 找不到了
     */
    void onLost();

    /**
     * 跳转成功了
     */
    void onArrival();
}
