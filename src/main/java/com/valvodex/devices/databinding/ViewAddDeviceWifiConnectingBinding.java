/*
 * Runs five ordered lookups under a ConstraintLayout root and, once all succeed, builds a binding
 * of the root and four children. The first id not found is named in a NullPointerException.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calverex.sdk.log.R;

public final class ViewAddDeviceWifiConnectingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final ImageView deviceIcon;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView titleText;

    public ViewAddDeviceWifiConnectingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivDevice, @NonNull ImageView deviceIcon,
            @NonNull TextView tvDesc, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.ivDevice = ivDevice;
        this.deviceIcon = deviceIcon;
        this.tvDesc = tvDesc;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAddDeviceWifiConnectingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Ids differ from field names: left_icon gives ivDevice, iv_fail_status gives
            // deviceIcon, tv gives tvDesc and text_view_95b gives titleText.
            id = R.id.left_icon;
            ImageView ivDevice = ViewBindings.findChildViewById(rootView, R.id.left_icon);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.iv_fail_status;
            ImageView deviceIcon = ViewBindings.findChildViewById(rootView, R.id.iv_fail_status);
            if (deviceIcon == null) {
                break missingId;
            }

            id = R.id.loading;
            // loading must be a LottieAnimationView; if it is absent, bind stops here and the
            // message names loading.
            LottieAnimationView loading = ViewBindings.findChildViewById(rootView, R.id.loading);
            if (loading == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.text_view_95b;
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.text_view_95b);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ViewAddDeviceWifiConnectingBinding((ConstraintLayout) rootView, ivDevice,
                    deviceIcon, tvDesc, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
