package com.jalvivia.sdk.interfaces;

/**
 * Has one abstract method, so a lambda can implement it.
 */
public interface OnCodecShell {
    /**
     * @param first  0：解码器 1：滤镜
     * @param second 状态
     */
    void onCodecShell(int first, int second);
}
