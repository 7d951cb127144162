/*
 * Abstract data-binding base for the firmware-loading list item that only keeps the
 * LoadingAnimImageView passed in by a subclass; ItemFirmwareLoadingBindingImpl maps the views and
 * applies the loading image.
 */
package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.widget.LoadingAnimImageView;

public abstract class ItemFirmwareLoadingBinding extends ViewDataBinding {

    @NonNull
    public final LoadingAnimImageView loadingImage;

    public ItemFirmwareLoadingBinding(Object obj, View view, @NonNull LoadingAnimImageView loadingAnimImageView) {
        super(view, 0, obj);
        this.loadingImage = loadingAnimImageView;
    }
}
