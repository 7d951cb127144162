package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and two images. firstImage and secondImage share a type, so swapped arguments
 * compile but bind them backwards.
 */
public final class LayoutAddDeviceBindingStationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    public LayoutAddDeviceBindingStationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage, @NonNull ImageView secondImage) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
