package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

/**
 * This binding has no bind() method, so callers build it with the constructor and supply every
 * view themselves.
 */
public final class ViewAddDeviceShowQrcodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMain;

    @NonNull
    public final ImageView ivQrcodeLogo;

    @NonNull
    public final RoundTextView btnSave;

    @NonNull
    public final TextView tvHintTop;

    /**
     * rootView is the fourth parameter here, not the first as in the other bindings in this
     * package. Positional arguments must follow this order.
     */
    public ViewAddDeviceShowQrcodeBinding(@NonNull ImageView ivMain,
            @NonNull ImageView ivQrcodeLogo, @NonNull TextView tvHintTop,
            @NonNull ConstraintLayout rootView, @NonNull RoundTextView btnSave) {
        this.rootView = rootView;
        this.ivMain = ivMain;
        this.ivQrcodeLogo = ivQrcodeLogo;
        this.btnSave = btnSave;
        this.tvHintTop = tvHintTop;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
