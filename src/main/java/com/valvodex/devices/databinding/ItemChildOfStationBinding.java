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

/**
 * View binding for a child device row under a station, with a battery progress bar.
 */
public final class ItemChildOfStationBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CircleBatteryProgressBar batteryProgress;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView valueText;

    public ItemChildOfStationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView iconImage,
            @NonNull ImageView statusIcon,
            @NonNull CircleBatteryProgressBar batteryProgress,
            @NonNull TextView nameText,
            @NonNull TextView valueText
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.statusIcon = statusIcon;
        this.batteryProgress = batteryProgress;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @NonNull
    public static ItemChildOfStationBinding bind(@NonNull View rootView) {
        // Starts as the first lookup's id, which is reported if the icon is missing.
        int rootViewId = 2131362898;

        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362898);
        if (iconImage != null) {
            // Each xxxId local holds the id of the following lookup, not of the view in its name.
            // iconImageId is the status icon's id, statusIconId the progress bar's, progressBarId
            // tv_name's, and tvNameId the value text's.
            int iconImageId = 2131363013;
            ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131363013);
            if (statusIcon != null) {
                int statusIconId = R.id.progressBar;
                CircleBatteryProgressBar progressBar = (CircleBatteryProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
                if (progressBar != null) {
                    // The root is cast only after the first three views are found, so a wrong root
                    // type fails here with ClassCastException.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    int progressBarId = R.id.tv_name;
                    TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
                    if (tvName != null) {
                        int tvNameId = 2131364399;
                        TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, 2131364399);
                        if (tvValue != null) {
                            // Argument order must match the constructor: icon, status icon,
                            // progress bar, name, value.
                            return new ItemChildOfStationBinding(
                                    constraintLayout,
                                    iconImage,
                                    statusIcon,
                                    progressBar,
                                    tvName,
                                    tvValue
                            );
                        }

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

        String missingId = rootView.getResources().getResourceName(rootViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
