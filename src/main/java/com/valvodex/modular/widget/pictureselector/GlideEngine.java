/*
 * Loads images for the picture-selector library through Glide. Every call first checks the context
 * with ActivityCompatHelper.assertValidRequest and does nothing when the check fails, so no
 * request is started for a context that cannot take one. One shared instance lives in
 * InstanceHolder and is created the first time getInstance is called.
 */
package com.valvodex.modular.widget.pictureselector;

import android.content.Context;
import android.widget.ImageView;

import com.valvodex.modular.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

public class GlideEngine implements ImageEngine {

    public static GlideEngine getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 加载相册目录封面图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadAlbumCover(final Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Overriding to 180x180 and then applying sizeMultiplier 0.5 loads about 90x90 px. The
        // image is center-cropped first and then given 8 px rounded corners, so the corners are
        // cut from the already square crop.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载缩略图
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Thumbnails decode at 200x200 and are cropped to fill. The placeholder shows until
        // loading finishes.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadImage(final Context context, String url, final ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // With no size override, Glide sizes the decode to the ImageView.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }



    /**
     * 按指定尺寸加载图片
     *  Context 用来请求 Glide
     * @param url       加载图片的 url
     * @param imageView 用来承载图片的 ImageView
     */
    @Override
    public void loadImage(final Context context, final ImageView imageView,String url,
                     int resiteMX, int resiteY) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        // Decodes at the caller's width and height instead of the view's size.
        Glide.with(context)
                .load(url)
                .override(resiteMX,resiteY)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Pauses every Glide request tied to this context's lifecycle scope. resumeRequests below
        // restarts them.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }

    public static final class InstanceHolder {
        /**
         * The holder class is initialized only on first access, so the instance is created lazily
         * and exactly once by class initialization.
         */
        public static final GlideEngine INSTANCE = new GlideEngine();
    }
}
