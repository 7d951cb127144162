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

/**
 * Has no bind method; instances come only from the constructor, and getRoot returns the
 * ConstraintLayout passed in.
 */
public final class LayoutVideoMaskingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A ConstraintLayout Group; its visibility is applied to every view it references.
     */
    @NonNull
    public final Group maskGroup;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final RoundTextView button;

    @NonNull
    public final TextView text;

    public LayoutVideoMaskingBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Group maskGroup, @NonNull ImageView image, @NonNull LottieAnimationView animation,
            @NonNull RoundTextView button, @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.maskGroup = maskGroup;
        this.image = image;
        this.animation = animation;
        this.button = button;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
