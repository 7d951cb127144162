/*
 * Exposes the loading page's LinearLayout, its Lottie animation and its message text as typed
 * fields, all built in one step by bind.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valvodex.modular.R;

/**
 * The loading page of LoadingContainerView: its animation and message; getRoot returns the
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

    /**
     * Unlike the bind methods that check each lookup, this passes findViewById results straight to
     * the constructor, so an absent id leaves that field null instead of throwing.
     */
    @NonNull
    public static LayoutLoadingContainerViewBinding bind(@NonNull View rootView) {
        // The root must be the LinearLayout itself; any other type throws ClassCastException on
        // the cast.
        return new LayoutLoadingContainerViewBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.loading_animation), rootView.findViewById(R.id.message_text));
    }
}
