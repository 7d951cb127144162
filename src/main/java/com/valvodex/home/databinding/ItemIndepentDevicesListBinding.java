/*
 * Holds the views of a device list item and builds the holder from an already inflated root.
 * bind() looks up twenty-three child ids one after another and stops at the first that is missing.
 * Seventeen of the views found are passed to the constructor together with the root, which are the
 * eighteen fields. The other six lookups (image_view3, iv_more, image_view5, image_view6,
 * text_view12, text_view13) only have to succeed, and their views are not kept. The layout ids
 * come from the imported com.calverex.sdk.log.R class.
 */
package com.valvodex.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valvodex.modular.widget.BatteryViewGroup;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.valvodex.modular.widget.WifiSignalView;
import com.calverex.sdk.log.R;

public final class ItemIndepentDevicesListBinding implements ViewBinding {
    /**
     * Each field is non-null once bind() returns, because every lookup that feeds a field is
     * checked before the constructor runs.
     */
    @NonNull
    public final LottieAnimationView ivRefreshing;
    @NonNull
    public final BatteryViewGroup batteryView;
    @NonNull
    public final ImageView ivRefresh;
    @NonNull
    public final ImageView ivCaution;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivDevDevnt;
    @NonNull
    public final ImageView ivHelp;
    @NonNull
    public final ConstraintLayout clMaskingSet;
    @NonNull
    public final TextView tvRefresh;
    @NonNull
    public final TextView tvOffline;
    @NonNull
    public final TextView tvBattery;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView tvOnlineState;
    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RoundConstraintLayout clMaskingOffline;
    @NonNull
    public final RoundConstraintLayout clMaskingTurnoff;
    @NonNull
    public final WifiSignalView ivNetwork;

    /**
     * Arguments are assigned field by field in the order given, so a caller that swaps two views
     * of the same type, such as the text views, gets no error, only wrong views.
     */
    public ItemIndepentDevicesListBinding(@NonNull ConstraintLayout rootLayout, @NonNull BatteryViewGroup batteryView, @NonNull RoundConstraintLayout clMaskingOffline, @NonNull ConstraintLayout clMaskingSet, @NonNull RoundConstraintLayout clMaskingTurnoff, @NonNull ImageView ivCaution, @NonNull ImageView ivDevDevnt, @NonNull ImageView ivHelp, @NonNull WifiSignalView ivNetwork, @NonNull ImageView ivPlay, @NonNull ImageView ivRefresh, @NonNull LottieAnimationView ivRefreshing, @NonNull ImageView ivThumbnail, @NonNull TextView tvBattery, @NonNull TextView nameView, @NonNull TextView tvOffline, @NonNull TextView tvOnlineState, @NonNull TextView tvRefresh) {
        this.rootLayout = rootLayout;
        this.batteryView = batteryView;
        this.clMaskingOffline = clMaskingOffline;
        this.clMaskingSet = clMaskingSet;
        this.clMaskingTurnoff = clMaskingTurnoff;
        this.ivCaution = ivCaution;
        this.ivDevDevnt = ivDevDevnt;
        this.ivHelp = ivHelp;
        this.ivNetwork = ivNetwork;
        this.ivPlay = ivPlay;
        this.ivRefresh = ivRefresh;
        this.ivRefreshing = ivRefreshing;
        this.ivThumbnail = ivThumbnail;
        this.tvBattery = tvBattery;
        this.nameView = nameView;
        this.tvOffline = tvOffline;
        this.tvOnlineState = tvOnlineState;
        this.tvRefresh = tvRefresh;
    }

    /**
     * Each step writes the id it is about to look up into id before the lookup. When a lookup
     * returns null, the nested ifs fall through with id still holding that value, so the exception
     * after the chain names the first missing view. For example, if iv_help is absent, the chain
     * stops with id equal to R.id.iv_help, and the message ends with that resource's name.
     */
    @NonNull
    public static ItemIndepentDevicesListBinding bind(@NonNull View view) {
        BatteryViewGroup batteryView;
        RoundConstraintLayout clMaskingOffline;
        ConstraintLayout clMaskingSet;
        RoundConstraintLayout clMaskingTurnoff;
        ImageView ivCaution;
        ImageView ivDevDevnt;
        ImageView ivHelp;
        WifiSignalView ivNetwork;
        ImageView ivPlay;
        ImageView ivRefresh;
        LottieAnimationView ivRefreshing;
        ImageView ivThumbnail;
        TextView tvBattery;
        TextView nameView;
        TextView tvOffline;
        TextView tvOnlineState;
        TextView tvRefresh;
        // Takes the result of each lookup that only has to succeed, and is reused for all six of
        // them because the view itself is not kept.
        View findViewById;
        int id = R.id.battery_view;
        // findChildViewById returns a generic type, so a child of the wrong class fails with
        // ClassCastException at this assignment, not with the missing-view message.
        batteryView = ViewBindings.findChildViewById(view, id);
        if (batteryView != null) {
            id = R.id.cl_masking_offline;
            clMaskingOffline = ViewBindings.findChildViewById(view, id);
            if (clMaskingOffline != null) {
                id = R.id.cl_masking_set;
                clMaskingSet = ViewBindings.findChildViewById(view, id);
                if (clMaskingSet != null) {
                    id = R.id.cl_masking_turnoff;
                    clMaskingTurnoff = ViewBindings.findChildViewById(view, id);
                    if (clMaskingTurnoff != null) {
                        id = R.id.iv_caution;
                        ivCaution = ViewBindings.findChildViewById(view, id);
                        if (ivCaution != null) {
                            id = R.id.iv_dev_devnt;
                            ivDevDevnt = ViewBindings.findChildViewById(view, id);
                            if (ivDevDevnt != null) {
                                // Required to exist, but only checked for null.
                                id = R.id.image_view3;
                                findViewById = ViewBindings.findChildViewById(view, id);
                                if (findViewById != null) {
                                    id = R.id.iv_help;
                                    ivHelp = ViewBindings.findChildViewById(view, id);
                                    if (ivHelp != null) {
                                        id = R.id.iv_more;
                                        findViewById = ViewBindings.findChildViewById(view, id);
                                        if (findViewById != null) {
                                            id = R.id.iv_network;
                                            ivNetwork = ViewBindings.findChildViewById(view, id);
                                            if (ivNetwork != null) {
                                                id = R.id.iv_play;
                                                ivPlay = ViewBindings.findChildViewById(view, id);
                                                if (ivPlay != null) {
                                                    // The view with id image_view4 is stored as
                                                    // ivRefresh.
                                                    id = R.id.image_view4;
                                                    ivRefresh = ViewBindings.findChildViewById(view, id);
                                                    if (ivRefresh != null) {
                                                        id = R.id.iv_refreshing;
                                                        ivRefreshing = ViewBindings.findChildViewById(view, id);
                                                        if (ivRefreshing != null) {
                                                            id = R.id.image_view5;
                                                            findViewById = ViewBindings.findChildViewById(view, id);
                                                            if (findViewById != null) {
                                                                id = R.id.iv_thumbnail;
                                                                ivThumbnail = ViewBindings.findChildViewById(view, id);
                                                                if (ivThumbnail != null) {
                                                                    id = R.id.image_view6;
                                                                    findViewById = ViewBindings.findChildViewById(view, id);
                                                                    if (findViewById != null) {
                                                                        id = R.id.tv_battery;
                                                                        tvBattery = ViewBindings.findChildViewById(view, id);
                                                                        if (tvBattery != null) {
                                                                            id = R.id.tv_name;
                                                                            // The child with id tv_name is stored in the
                                                                            // nameView field.
                                                                            nameView = ViewBindings.findChildViewById(view, id);
                                                                            if (nameView != null) {
                                                                                id = R.id.tv_offline;
                                                                                tvOffline = ViewBindings.findChildViewById(view, id);
                                                                                if (tvOffline != null) {
                                                                                    id = R.id.tv_online_state;
                                                                                    tvOnlineState = ViewBindings.findChildViewById(view, id);
                                                                                    if (tvOnlineState != null) {
                                                                                        id = R.id.tv_refresh;
                                                                                        tvRefresh = ViewBindings.findChildViewById(view, id);
                                                                                        if (tvRefresh != null) {
                                                                                            id = R.id.text_view12;
                                                                                            findViewById = ViewBindings.findChildViewById(view, id);
                                                                                            if (findViewById != null) {
                                                                                                id = R.id.text_view13;
                                                                                                findViewById = ViewBindings.findChildViewById(view, id);
                                                                                                if (findViewById != null) {
                                                                                                    // Reached only when all twenty-three lookups
                                                                                                    // succeeded; a root that is not a ConstraintLayout
                                                                                                    // throws ClassCastException here.
                                                                                                    return new ItemIndepentDevicesListBinding((ConstraintLayout) view, batteryView, clMaskingOffline, clMaskingSet, clMaskingTurnoff, ivCaution, ivDevDevnt, ivHelp, ivNetwork, ivPlay, ivRefresh, ivRefreshing, ivThumbnail, tvBattery, nameView, tvOffline, tvOnlineState, tvRefresh);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource entry, so
        // that exception would replace the one below.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the view passed to bind(), which is the root of the item.
        return this.rootLayout;
    }
}
