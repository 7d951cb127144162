package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.util.DisplayUtil;

public class GifLoadingView extends SimpleDraweeView {
    private static final int LENGTH_DEFAULT = 30;
    private int mWidth, mHeight;

    public GifLoadingView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        mHeight = DisplayUtil.dp2px(context, LENGTH_DEFAULT);
        mWidth = DisplayUtil.dp2px(context, LENGTH_DEFAULT);
        init();
    }

    public GifLoadingView(Context context) {
        super(context);
        mHeight = DisplayUtil.dp2px(context, LENGTH_DEFAULT);
        mWidth = DisplayUtil.dp2px(context, LENGTH_DEFAULT);
        init();
    }

    public GifLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int defaultLength = DisplayUtil.dp2px(context, LENGTH_DEFAULT);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GifLoadingView);
        // Either dimension missing from the XML falls back to the 30 dp default on its own.
        mWidth = ta.getDimensionPixelOffset(R.styleable.GifLoadingView_gif_loading_view_width, defaultLength);
        mHeight = ta.getDimensionPixelOffset(R.styleable.GifLoadingView_gif_loading_view_height, defaultLength);
        // Both values are read before recycling, because the TypedArray cannot be used afterwards.
        ta.recycle();

        init();
    }

    private void init() {
        // Runs only after the image has loaded, so the view keeps whatever size its layout gave it
        // until then; getLayoutParams must already be non-null at that point.
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = mWidth;
                layoutParams.height = mHeight;
                setLayoutParams(layoutParams);
            }
        };
        int resource = R.drawable.uispecs_homepage_anim_upgrade;
        // SRC_IN keeps the drawable's alpha and replaces its colors with the theme color, so the
        // animation draws in that single color.
        setColorFilter(ThingTheme.INSTANCE.getM1(), PorterDuff.Mode.SRC_IN);

        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setUri(Uri.parse("res://" + getContext().getPackageName() + "/" + resource));
        controllerBuilder.setAutoPlayAnimations(true);
        controllerBuilder.setControllerListener(controllerListener);
        setController(controllerBuilder.build());
    }
}
