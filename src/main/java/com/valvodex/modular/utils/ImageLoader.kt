/*
 * Loads images from a URL into an ImageView through Glide, center-cropped with rounded corners.
 * Both loaders show a rounded local drawable while the URL loads and when it fails. The fallback
 * variant builds those drawable requests with buildRoundedRequest and adds a signature, so a
 * changed key forces a fresh load instead of a cached one. A null context makes both loaders do
 * nothing.
 */
package com.valvodex.modular.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.valvodex.modular.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

object ImageLoader {


    /**
     * The default radius is the dp_48 dimension converted to whole pixels, or 0 when the context
     * is null.
     */
    fun loadRoundedImage(
        context: Context?,
        url: String?,
        imageView: ImageView,
        radius: Int = context?.resources?.getDimension(R.dimen.dp_48)?.toInt() ?: 0
    ) {
        if (context != null) {
            Glide.with(context)
                .load(url)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .transform(CenterCrop(), RoundedCorners(radius))
                .thumbnail(
                    Glide.with(context)
                        .load(R.drawable.placeholder)
                        .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(radius)))
                )
                .into(imageView)
        }
    }

    /**
     * 加载带圆角的图片，带有缩略图、错误图和签名缓存控制
     */
    fun loadImageWithFallback(
        context: Context?,
        url: String?,
        imageView: ImageView,
        radius: Int,
        signatureKey: String?,
        @DrawableRes placeholderRes: Int? = null,
        @DrawableRes errorRes: Int? = null
    ) {
        val resolvedErrorRes = errorRes ?: R.drawable.placeholder_rounded
        // Both drawables default to the same rounded placeholder when not given.
        val resolvedPlaceholderRes = placeholderRes ?: R.drawable.placeholder_rounded

        if (context != null) {
            // A null signature key becomes an empty key, so all such loads of one URL share a
            // single cache identity.
            Glide.with(context)
                .load(url)
                .error(buildRoundedRequest(context, resolvedErrorRes, radius))
                .signature(ObjectKey(signatureKey ?: ""))
                .transform(CenterCrop(), RoundedCorners(radius))
                .thumbnail(buildRoundedRequest(context, resolvedPlaceholderRes, radius))
                .into(imageView)
        }
    }

    /**
     * 构建一个带圆角和缓存策略的 Glide 请求（用于 thumbnail 或 error）
     */
    fun buildRoundedRequest(
        context: Context,
        @DrawableRes resId: Int,
        radius: Int
    ): RequestBuilder<Drawable> {
        // DATA disk caching keeps the drawable's source bytes, and the same crop and radius are
        // applied so the drawable matches the final image's shape.
        return Glide.with(context)
            .load(resId)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .apply(
                RequestOptions().transform(CenterCrop(), RoundedCorners(radius))
            )
    }
}
