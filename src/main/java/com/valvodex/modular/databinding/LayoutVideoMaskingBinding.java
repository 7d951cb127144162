/*
 * Binds a ConstraintLayout overlay with a loading Group, an icon, a Lottie animation, a rounded
 * button and a tip text. bind fetches all five children by id in one constructor call and casts
 * the root, without checking any lookup.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.roundview.RoundTextView;

import com.valvodex.modular.R;

public final class LayoutVideoMaskingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Group groupLoading;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final RoundTextView tvBtn;

    @NonNull
    public final TextView tvTip;

    /**
     * Constructor parameter names differ from the fields: maskGroup fills groupLoading, image
     * fills ivIcon, button fills tvBtn and text fills tvTip.
     */
    public LayoutVideoMaskingBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Group maskGroup, @NonNull ImageView image, @NonNull LottieAnimationView animation,
            @NonNull RoundTextView button, @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.groupLoading = maskGroup;
        this.ivIcon = image;
        this.animation = animation;
        this.tvBtn = button;
        this.tvTip = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutVideoMaskingBinding bind(@NonNull View rootView) {
        // findViewById is generic, so each result takes the type of its matching constructor
        // parameter. A view of the wrong class under one of these ids throws ClassCastException,
        // and a missing id gives a null field.
        return new LayoutVideoMaskingBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.group_loading),
                rootView.findViewById(R.id.iv_icon), rootView.findViewById(R.id.animation),
                rootView.findViewById(R.id.tv_btn), rootView.findViewById(R.id.tv_tip));
    }
}
