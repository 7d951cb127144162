package com.valvodex.modular.utils.tuya

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the pictures of the device cloud's messages into image views.
 */
object TuyaImageLoadUtil {

    /** The message's attached picture; nothing is loaded for an empty address. */
    fun loadImage(url: String?, imageView: ImageView) {
        if (url.isNullOrEmpty()) return
        Glide.with(imageView).load(url).into(imageView)
    }
}
