/*
 * Adapts XmPlayerView.togglePlayState to a one-argument function that toggles the captured view
 * and ignores the tapped ImageView.
 */
package com.valvodex.modular.widget

/**
 * LandscapeTogglePlayStateClickListener
 * XmPlayerView 中图标点击时切换播放状态。
 */
class LandscapeTogglePlayStateClickListener(private val view: com.valvodex.modular.widget.XmPlayerView) : kotlin.jvm.functions.Function1<android.widget.ImageView, kotlin.Unit> {

    override fun invoke(imageView: android.widget.ImageView) {
        XmPlayerView.togglePlayState(view)
    }

}
