/*
 * Optional hooks for a two-image splicing job, with a start, the main frame before merging,
 * success with a path, or failure with an int status such as SPLICING_STATUS_STOP. Every method
 * has an empty body, so a subclass overrides only the stages it needs.
 */
package com.xm.sdk.interfaces;

import com.jalvivia.sdk.frame.VideoFrame;

public abstract class XmDualSplicingCallback {

    /**
     * 开始拼接
     */
    public void onStart(){}

    /**
     * 停止拼接
     */
    public static final int SPLICING_STATUS_STOP = -2;
    /**
     *  合成失败
     * @param status 状态码，例如 {@link #SPLICING_STATUS_STOP}
     */
    public void onFail(int status){}

    public static final int SPLICING_STATUS_EXPORT = -1;
    /**
     * 合成之前的主图数据
     */
    public void onMainFrameUse(VideoFrame mainFrame){}
    /**
     * 合成成功，合成图片路径
     */
    public void onSucceed(String path){}

}
