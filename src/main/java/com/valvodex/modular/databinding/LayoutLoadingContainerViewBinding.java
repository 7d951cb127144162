package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Has no bind method; callers pass all three views to the constructor, and getRoot returns that
 * LinearLayout.
 */
public final class LayoutLoadingContainerViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final TextView messageText;

    public LayoutLoadingContainerViewBinding(@NonNull LinearLayout rootLayout,
            @NonNull LottieAnimationView loadingAnimation, @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.loadingAnimation = loadingAnimation;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
