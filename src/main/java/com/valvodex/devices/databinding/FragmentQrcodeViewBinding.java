package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

/**
 * View binding for the QR code layout: root, a middle ConstraintLayout, a background image and the
 * toolbar.
 */
public final class FragmentQrcodeViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMiddle;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ComToolBar waUiQrcodeToolbar;

    public FragmentQrcodeViewBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clMiddle, @NonNull ImageView ivBg,
        @NonNull ComToolBar waUiQrcodeToolbar) {
        this.rootView = rootView;
        this.clMiddle = clMiddle;
        this.ivBg = ivBg;
        this.waUiQrcodeToolbar = waUiQrcodeToolbar;
    }

    /**
     * Returns the ConstraintLayout passed in as rootView, not clMiddle.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
