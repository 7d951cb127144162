package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calverex.sdk.log.R;

/**
 * View binding for the BLE search layout. Every child listed in bind() must exist, or binding
 * throws.
 */
public final class ViewAddDeviceBleSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LottieAnimationView loading;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RecyclerView wifiList;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvExample;

    public ViewAddDeviceBleSearchBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
            @NonNull ImageView icon, @NonNull LottieAnimationView loading,
            @NonNull TextView tvTitle, @NonNull RecyclerView wifiList, @NonNull TextView tvDesc,
            @NonNull TextView tvExample) {
        this.rootView = rootView;
        this.background = background;
        this.icon = icon;
        this.loading = loading;
        this.tvTitle = tvTitle;
        this.wifiList = wifiList;
        this.tvDesc = tvDesc;
        this.tvExample = tvExample;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAddDeviceBleSearchBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so the exception after the block can name the
        // absent view. The first null result ends the checks.
        missingId: {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, R.id.background);
            if (background == null) {
                break missingId;
            }

            id = 2131363050;
            ImageView icon = ViewBindings.findChildViewById(rootView, 2131363050);
            if (icon == null) {
                break missingId;
            }

            id = R.id.loading;
            LottieAnimationView loading = ViewBindings.findChildViewById(rootView, R.id.loading);
            if (loading == null) {
                break missingId;
            }

            id = 2131363607;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, 2131363607);
            if (tvTitle == null) {
                break missingId;
            }

            id = 2131363674;
            RecyclerView wifiList = ViewBindings.findChildViewById(rootView, 2131363674);
            if (wifiList == null) {
                break missingId;
            }

            id = 2131364476;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, 2131364476);
            if (tvDesc == null) {
                break missingId;
            }

            id = 2131364478;
            TextView tvExample = ViewBindings.findChildViewById(rootView, 2131364478);
            if (tvExample == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of any other type raises
            // ClassCastException instead of the missing-view error.
            return new ViewAddDeviceBleSearchBinding((ConstraintLayout) rootView, background, icon,
                    loading, tvTitle, wifiList, tvDesc, tvExample);
        }
        // Reached only through break. getResourceName throws Resources.NotFoundException if id is
        // not a resource in this package's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
