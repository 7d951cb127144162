/*
 * Callback that receives a success flag together with an XMRspBase response.
 */
package com.jalvivia.xmapi.listener;

import com.jalvivia.xmapi.entity.XMRspBase;

/**
 * 获取域名数据
 */
public interface GetHostListener {
    void onResult(boolean isSuccess, XMRspBase xmRspBase);
}
