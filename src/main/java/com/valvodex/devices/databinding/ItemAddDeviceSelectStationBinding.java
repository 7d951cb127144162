/*
 * Binds a list item whose root is a ShadowLayout, holding two image views and four text views
 * found by id. bind searches the children in a fixed nested order and returns a binding only when
 * all of them exist. Otherwise it throws a NullPointerException naming the first id that could not
 * be found.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.calverex.sdk.log.R;

public final class ItemAddDeviceSelectStationBinding implements ViewBinding {

    @NonNull
    public final ShadowLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView stationIcon;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView tvHome;

    @NonNull
    public final TextView tvSubDevReachLimitTips;

    /**
     * rootView and shadowLayout receive the same ShadowLayout object from bind.
     */
    public ItemAddDeviceSelectStationBinding(
            @NonNull ShadowLayout rootView,
            @NonNull ImageView ivArrow,
            @NonNull ImageView stationIcon,
            @NonNull ShadowLayout shadowLayout,
            @NonNull TextView deviceName,
            @NonNull TextView subtitleText,
            @NonNull TextView tvHome,
            @NonNull TextView tvSubDevReachLimitTips
    ) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.stationIcon = stationIcon;
        this.shadowLayout = shadowLayout;
        this.deviceName = deviceName;
        this.subtitleText = subtitleText;
        this.tvHome = tvHome;
        this.tvSubDevReachLimitTips = tvSubDevReachLimitTips;
    }

    /**
     * rootViewId starts at iv_arrow, which covers a miss on the first lookup, and each else branch
     * sets it to the id of the lookup that failed at that depth. For example, if iv_arrow and
     * iv_station_icon are found but tv_device_name is not, rootViewId becomes deviceNameId, that
     * is tv_device_name.
     */
    @NonNull
    public static ItemAddDeviceSelectStationBinding bind(@NonNull View rootView) {
        int rootViewId = R.id.iv_arrow;

        ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_arrow);
        if (ivArrow != null) {
            // Despite its name, arrowIconId holds iv_station_icon, the id reported when the second
            // lookup fails.
            int arrowIconId = R.id.iv_station_icon;
            ImageView stationIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_station_icon);
            if (stationIcon != null) {
                // The cast runs before the remaining lookups, so a root that is not a ShadowLayout
                // throws ClassCastException even when later views would be missing.
                ShadowLayout shadowLayout = (ShadowLayout) rootView;
                int deviceNameId = R.id.tv_device_name;
                TextView deviceName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_device_name);
                if (deviceName != null) {
                    int subtitleTextId = R.id.tv_subtitle;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_subtitle);
                    if (subtitleText != null) {
                        int statusTextId = R.id.tv_status_text;
                        // The tvHome field is filled from tv_status_text, and the next lookup
                        // fills tvSubDevReachLimitTips from station_value_text.
                        TextView tvHome = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_status_text);
                        if (tvHome != null) {
                            int valueTextId = R.id.station_value_text;
                            TextView tvSubDevReachLimitTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.station_value_text);
                            if (tvSubDevReachLimitTips != null) {
                                return new ItemAddDeviceSelectStationBinding(
                                        shadowLayout,
                                        ivArrow,
                                        stationIcon,
                                        shadowLayout,
                                        deviceName,
                                        subtitleText,
                                        tvHome,
                                        tvSubDevReachLimitTips
                                );
                            }

                            // Reached only when the last lookup fails; the binding was not built,
                            // so control falls through to the throw.
                            rootViewId = valueTextId;
                        } else {
                            rootViewId = statusTextId;
                        }
                    } else {
                        rootViewId = subtitleTextId;
                    }
                } else {
                    rootViewId = deviceNameId;
                }
            } else {
                rootViewId = arrowIconId;
            }
        }

        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(rootViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
