/*
 * Binds a RoundConstraintLayout row with a battery view, two icons and two text views. bind
 * requires each id in nested order, including a LinearLayout with the id ll that it checks but
 * does not store. Any missing view ends in a NullPointerException naming its resource id.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.BatteryViewGroup;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.calverex.smart.bizbundle.initializer.R;

public final class ItemChildOfStationLinearBinding implements ViewBinding {

    @NonNull
    public final RoundConstraintLayout rootView;

    @NonNull
    public final BatteryViewGroup batteryView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final RoundConstraintLayout container;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView ivOffline;

    @NonNull
    public final TextView tvPower;

    /**
     * bind passes the root object both as rootView and as container, so the two fields refer to
     * the same view.
     */
    public ItemChildOfStationLinearBinding(
            @NonNull RoundConstraintLayout rootView,
            @NonNull BatteryViewGroup batteryView,
            @NonNull ImageView leftIcon,
            @NonNull ImageView ivOffline,
            @NonNull RoundConstraintLayout container,
            @NonNull TextView nameText,
            @NonNull TextView tvPower
    ) {
        this.rootView = rootView;
        this.batteryView = batteryView;
        this.leftIcon = leftIcon;
        this.ivOffline = ivOffline;
        this.container = container;
        this.nameText = nameText;
        this.tvPower = tvPower;
    }

    /**
     * rootViewId starts at batteryView, and each else branch stores the id of the lookup that
     * failed. For example, if every view through ll is found but tv_name is missing, rootViewId
     * becomes rootId, which holds the tv_name id.
     */
    @NonNull
    public static ItemChildOfStationLinearBinding bind(@NonNull View rootView) {
        int rootViewId = R.id.batteryView;

        BatteryViewGroup batteryView = (BatteryViewGroup) ViewBindings.findChildViewById(rootView, R.id.batteryView);
        if (batteryView != null) {
            // Each local id is named after the previous view but holds the id of the next lookup:
            // batteryViewId is left_icon, leftIconId is right_icon and rightIconId is ll.
            int batteryViewId = R.id.left_icon;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.left_icon);
            if (leftIcon != null) {
                int leftIconId = R.id.right_icon;
                ImageView ivOffline = (ImageView) ViewBindings.findChildViewById(rootView, R.id.right_icon);
                if (ivOffline != null) {
                    int rightIconId = R.id.ll;
                    // The ll view is only required to exist; the constructor never receives it.
                    LinearLayout ll = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll);
                    if (ll != null) {

                        // A root that is not a RoundConstraintLayout throws ClassCastException
                        // here, before the two text views are looked up.
                        RoundConstraintLayout root = (RoundConstraintLayout) rootView;

                        // tv_name comes from the com.calverex.sdk.log R class, while tv_value uses
                        // the imported one.
                        int rootId = com.calverex.sdk.log.R.id.tv_name;
                        TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, com.calverex.sdk.log.R.id.tv_name);
                        if (tvName != null) {
                            int tvNameId = R.id.tv_value;
                            TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_value);
                            if (tvValue != null) {
                                return new ItemChildOfStationLinearBinding(
                                        root,
                                        batteryView,
                                        leftIcon,
                                        ivOffline,
                                        root,
                                        tvName,
                                        tvValue
                                );
                            }

                            // Reached only when tv_value is missing.
                            rootViewId = tvNameId;
                        } else {

                            rootViewId = rootId;
                        }
                    } else {

                        rootViewId = rightIconId;
                    }
                } else {

                    rootViewId = leftIconId;
                }
            } else {

                rootViewId = batteryViewId;
            }
        }

        // Shared by all failure branches, and gives the full resource name of the missing view.
        String missingId = rootView.getResources().getResourceName(rootViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
