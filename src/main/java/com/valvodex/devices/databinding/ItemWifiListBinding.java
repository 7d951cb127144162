/*
 * Wraps a WiFi list row. bind looks up the auth icon, the signal icon and the name text under the
 * given view and builds the binding, or throws NullPointerException naming the missing id. The
 * view ids come from two other modules' R classes, and the root view itself must be a
 * ConstraintLayout.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.bizbundle.initializer.R;

public final class ItemWifiListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivAuth;
    @NonNull
    public final ImageView signalImage;
    @NonNull
    public final TextView wifiNameText;
    public ItemWifiListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAuth, @NonNull ImageView signalImage, @NonNull TextView wifiNameText) {
        this.rootView = rootView;
        this.ivAuth = ivAuth;
        this.signalImage = signalImage;
        this.wifiNameText = wifiNameText;
    }

    @NonNull
    public static ItemWifiListBinding bind(@NonNull View view) {
        // n holds the id of the lookup in progress, so the exception at the end can name it.
        int n = R.id.iv_icon;
        ImageView ivAuth = (ImageView) ViewBindings.findChildViewById(view, n);
        if (ivAuth != null) {
            n = R.id.iv_signal;
            ImageView signalImage = (ImageView) ViewBindings.findChildViewById(view, n);
            if (signalImage != null) {
                // The cast throws ClassCastException if the root is not a ConstraintLayout.
                ConstraintLayout rootView = (ConstraintLayout) view;
                TextView wifiNameText = (TextView) ViewBindings.findChildViewById(view, com.calverex.sdk.log.R.id.tv_wifi_name);
                if (wifiNameText != null) {
                    return new ItemWifiListBinding(rootView, ivAuth, signalImage, wifiNameText);
                }
                // The name text is looked up with a literal id, so n is updated only after that
                // lookup fails, to feed the error message.
                n = com.calverex.sdk.log.R.id.tv_wifi_name;
            }
        }
        // Example: if iv_signal is absent, n is still R.id.iv_signal and its resource name goes
        // into the message.
        String s = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(s));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
