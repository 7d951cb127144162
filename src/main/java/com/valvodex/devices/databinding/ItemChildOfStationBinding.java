/*
 * Binds a ConstraintLayout row of two icons, a battery progress bar and two text views. bind looks
 * the views up by id in nested order and builds the binding only when every view is found.
 * Otherwise it throws a NullPointerException naming the first id that was missing.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.CircleBatteryProgressBar;
import com.calverex.sdk.log.R;

public final class ItemChildOfStationBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CircleBatteryProgressBar pbBattery;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView ivOffline;

    @NonNull
    public final TextView tvStatus;

    /**
     * The constructor takes the two icons before the progress bar, and bind passes its arguments
     * in that same order.
     */
    public ItemChildOfStationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivIcon,
            @NonNull ImageView ivOffline,
            @NonNull CircleBatteryProgressBar pbBattery,
            @NonNull TextView tvName,
            @NonNull TextView tvStatus
    ) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivOffline = ivOffline;
        this.pbBattery = pbBattery;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
    }

    /**
     * rootViewId starts at left_icon for a miss on the first lookup, and each else assigns the id
     * of the lookup that failed. For example, if left_icon, right_icon and progressBar are found
     * but tv_name is not, rootViewId becomes progressBarId, which holds tv_name.
     */
    @NonNull
    public static ItemChildOfStationBinding bind(@NonNull View rootView) {
        int rootViewId = R.id.left_icon;

        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.left_icon);
        if (ivIcon != null) {
            int iconImageId = R.id.right_icon;
            ImageView ivOffline = (ImageView) ViewBindings.findChildViewById(rootView, R.id.right_icon);
            if (ivOffline != null) {
                // The local names are one step off from their values: statusIconId holds
                // progressBar, progressBarId holds tv_name and tvNameId holds tv_child_status, and
                // each is the id reported when the lookup that follows it fails.
                int statusIconId = R.id.progressBar;
                CircleBatteryProgressBar progressBar = (CircleBatteryProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
                if (progressBar != null) {
                    // A root that is not a ConstraintLayout throws ClassCastException here, before
                    // tv_name and tv_child_status are looked up.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    int progressBarId = R.id.tv_name;
                    TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
                    if (tvName != null) {
                        int tvNameId = R.id.tv_child_status;
                        // The view found under tv_child_status fills the tvStatus field.
                        TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_child_status);
                        if (tvValue != null) {
                            return new ItemChildOfStationBinding(
                                    constraintLayout,
                                    ivIcon,
                                    ivOffline,
                                    progressBar,
                                    tvName,
                                    tvValue
                            );
                        }

                        // Reached only when tv_child_status is missing, because a found view
                        // returns before this line.
                        rootViewId = tvNameId;
                    } else {
                        rootViewId = progressBarId;
                    }
                } else {
                    rootViewId = statusIconId;
                }
            } else {
                rootViewId = iconImageId;
            }
        }

        // Every failure path ends here, with the resource name of the first missing view.
        String missingId = rootView.getResources().getResourceName(rootViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
