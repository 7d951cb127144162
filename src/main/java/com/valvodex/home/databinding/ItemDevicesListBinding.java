/*
 * View binding for a device list item. It pulls each required child out of a ConstraintLayout root
 * by id and keeps seventeen of them, plus the root, as final fields. bind runs the lookups in a
 * fixed order with one nested check per id and builds the binding only when all twenty-four return
 * non-null; the first null makes it throw with that id's resource name. Seven of the ids are
 * checked for presence only and are not stored. getRoot returns the same view object that was
 * passed to bind.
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

/**
 * Implements ViewBinding directly, with no ViewDataBinding state, so nothing here tracks dirty
 * flags or bindable variables.
 */
public final class ItemDevicesListBinding implements ViewBinding {
    /**
     * Taken from R.id.battery_view. Like the other fields it is set once in the constructor and is
     * non-null whenever the object comes from bind.
     */
    @NonNull
    public final BatteryViewGroup batteryView;
    @NonNull
    public final ImageView ivThumbnail;
    /**
     * The cast in bind throws ClassCastException for any view at R.id.iv_refreshing that is not a
     * LottieAnimationView.
     */
    @NonNull
    public final LottieAnimationView ivRefreshing;
    @NonNull
    public final ConstraintLayout clMaskingSet;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivDevDevnt;
    /**
     * Filled from R.id.tv_name, not from an id that matches the field name.
     */
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView ivCaution;
    /**
     * clMaskingOffline and clMaskingTurnoff are RoundConstraintLayout while clMaskingSet is a
     * plain ConstraintLayout, and the cast in bind enforces each type.
     */
    @NonNull
    public final RoundConstraintLayout clMaskingOffline;
    @NonNull
    public final ImageView ivHelp;
    /**
     * Found with the spline id from com.calverex.sdk.home.R, the only id in this class not taken
     * from the imported com.calverex.sdk.log.R. It is typed as a plain View, so a view of any type
     * is accepted.
     */
    @NonNull
    public final View splineView;
    @NonNull
    public final TextView tvOffline;
    @NonNull
    public final TextView tvOnlineState;
    @NonNull
    public final RoundConstraintLayout clMaskingTurnoff;
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns this object.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView tvRefresh;
    @NonNull
    public final TextView tvBattery;
    /**
     * The lookup for R.id.iv_network is cast to WifiSignalView, so a plain ImageView at that id
     * throws ClassCastException in bind.
     */
    @NonNull
    public final WifiSignalView ivNetwork;

    /**
     * After root, the parameters follow the order in which bind looks up their ids, not the order
     * of the fields. Because bind passes them by position, the three adjacent ImageView parameters
     * or the five adjacent TextView parameters can be swapped without a compile error, binding the
     * wrong views.
     */
    public ItemDevicesListBinding(@NonNull ConstraintLayout root, @NonNull BatteryViewGroup batteryView, @NonNull RoundConstraintLayout clMaskingOffline, @NonNull ConstraintLayout clMaskingSet, @NonNull RoundConstraintLayout clMaskingTurnoff, @NonNull ImageView ivCaution, @NonNull ImageView ivDevDevnt, @NonNull ImageView ivHelp, @NonNull WifiSignalView ivNetwork, @NonNull ImageView ivPlay, @NonNull LottieAnimationView ivRefreshing, @NonNull ImageView ivThumbnail, @NonNull View splineView, @NonNull TextView tvBattery, @NonNull TextView nameText, @NonNull TextView tvOffline, @NonNull TextView tvOnlineState, @NonNull TextView tvRefresh) {
        this.root = root;
        this.batteryView = batteryView;
        this.clMaskingOffline = clMaskingOffline;
        this.clMaskingSet = clMaskingSet;
        this.clMaskingTurnoff = clMaskingTurnoff;
        this.ivCaution = ivCaution;
        this.ivDevDevnt = ivDevDevnt;
        this.ivHelp = ivHelp;
        this.ivNetwork = ivNetwork;
        this.ivPlay = ivPlay;
        this.ivRefreshing = ivRefreshing;
        this.ivThumbnail = ivThumbnail;
        this.splineView = splineView;
        this.tvBattery = tvBattery;
        this.nameText = nameText;
        this.tvOffline = tvOffline;
        this.tvOnlineState = tvOnlineState;
        this.tvRefresh = tvRefresh;
    }

    @NonNull
    public static ItemDevicesListBinding bind(@NonNull View view) {
        // i is set to each id just before its lookup, so when a lookup returns null, i still holds
        // that id for the exception below. For example, if the first three lookups succeed and the
        // one for R.id.cl_masking_turnoff returns null, the message carries the resource name of R.id.cl_masking_turnoff.
        int i = R.id.battery_view;
        // findChildViewById returns null when no child carries the id, and a null sends control
        // past every remaining check to the throw.
        BatteryViewGroup batteryView = (BatteryViewGroup) ViewBindings.findChildViewById(view, R.id.battery_view);
        if (batteryView != null) {
            i = R.id.cl_masking_offline;
            RoundConstraintLayout clMaskingOffline = (RoundConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_masking_offline);
            if (clMaskingOffline != null) {
                i = R.id.cl_masking_set;
                ConstraintLayout clMaskingSet = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_masking_set);
                if (clMaskingSet != null) {
                    i = R.id.cl_masking_turnoff;
                    // A missing cl_masking_turnoff ends bind before any of the twenty later ids is
                    // looked up, so a failure further on does not show up in the same call.
                    RoundConstraintLayout clMaskingTurnoff = (RoundConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_masking_turnoff);
                    if (clMaskingTurnoff != null) {
                        i = R.id.iv_caution;
                        ImageView ivCaution = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_caution);
                        if (ivCaution != null) {
                            i = R.id.iv_dev_devnt;
                            ImageView ivDevDevnt = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_dev_devnt);
                            if (ivDevDevnt != null) {
                                i = R.id.image_view3;
                                // R.id.image_view3 is looked up only to require that it is
                                // present, and the result is not kept. The same holds for iv_more,
                                // image_view4, image_view5, image_view6, text_view12 and
                                // text_view13.
                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.image_view3) != null) {
                                    i = R.id.iv_help;
                                    ImageView ivHelp = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_help);
                                    if (ivHelp != null) {
                                        i = R.id.iv_more;
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_more) != null) {
                                            i = R.id.iv_network;
                                            WifiSignalView ivNetwork = (WifiSignalView) ViewBindings.findChildViewById(view, R.id.iv_network);
                                            if (ivNetwork != null) {
                                                i = R.id.iv_play;
                                                ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_play);
                                                if (ivPlay != null) {
                                                    i = R.id.image_view4;
                                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.image_view4) != null) {
                                                        i = R.id.iv_refreshing;
                                                        LottieAnimationView ivRefreshing = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.iv_refreshing);
                                                        if (ivRefreshing != null) {
                                                            i = R.id.image_view5;
                                                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.image_view5) != null) {
                                                                i = R.id.iv_thumbnail;
                                                                ImageView ivThumbnail = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_thumbnail);
                                                                if (ivThumbnail != null) {
                                                                    i = R.id.image_view6;
                                                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.image_view6) != null) {
                                                                        // Because this id comes from
                                                                        // com.calverex.sdk.home.R, the i value reported on
                                                                        // failure at this step is also that class's id.
                                                                        i = com.calverex.sdk.home.R.id.spline;
                                                                        View splineView = ViewBindings.findChildViewById(view, com.calverex.sdk.home.R.id.spline);
                                                                        if (splineView != null) {
                                                                            i = R.id.tv_battery;
                                                                            // The TextView lookups run tv_battery, tv_name,
                                                                            // tv_offline, tv_online_state and tv_refresh, the
                                                                            // same order as the constructor's TextView
                                                                            // parameters.
                                                                            TextView tvBattery = (TextView) ViewBindings.findChildViewById(view, R.id.tv_battery);
                                                                            if (tvBattery != null) {
                                                                                i = R.id.tv_name;
                                                                                TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                                                                                if (nameText != null) {
                                                                                    i = R.id.tv_offline;
                                                                                    TextView tvOffline = (TextView) ViewBindings.findChildViewById(view, R.id.tv_offline);
                                                                                    if (tvOffline != null) {
                                                                                        i = R.id.tv_online_state;
                                                                                        TextView tvOnlineState = (TextView) ViewBindings.findChildViewById(view, R.id.tv_online_state);
                                                                                        if (tvOnlineState != null) {
                                                                                            i = R.id.tv_refresh;
                                                                                            TextView tvRefresh = (TextView) ViewBindings.findChildViewById(view, R.id.tv_refresh);
                                                                                            if (tvRefresh != null) {
                                                                                                i = R.id.text_view12;
                                                                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.text_view12) != null) {
                                                                                                    i = R.id.text_view13;
                                                                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.text_view13) != null) {
                                                                                                        // Reached only when all twenty-four lookups succeed.
                                                                                                        // The root is cast here, last, so a root that is not
                                                                                                        // a ConstraintLayout throws ClassCastException
                                                                                                        // rather than the missing-view exception.
                                                                                                        return new ItemDevicesListBinding((ConstraintLayout) view, batteryView, clMaskingOffline, clMaskingSet, clMaskingTurnoff, ivCaution, ivDevDevnt, ivHelp, ivNetwork, ivPlay, ivRefreshing, ivThumbnail, splineView, tvBattery, nameText, tvOffline, tvOnlineState, tvRefresh);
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
        }
        // Every failing branch falls through to this line, so only the id in the message tells
        // which lookup failed. For example, a missing tv_refresh after twenty-one successful
        // lookups reports the resource name of tv_refresh.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
