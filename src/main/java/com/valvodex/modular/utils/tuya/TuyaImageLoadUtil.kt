package com.valvodex.modular.utils.tuya

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean

/**
 * Loads the pictures of calverex devices: event pictures and the snapshots of collection points.
 */
object TuyaImageLoadUtil {

    fun loadImage(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /**
     * A point without a snapshot leaves the view as it is.
     */
    fun loadCollectionPictureIfExist(bean: CollectionPointBean, imageView: ImageView) {
        val pic = bean.pic
        if (!pic.isNullOrEmpty()) {
            loadImage(pic, imageView)
        }
    }
}
