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
 * Every id looked up in bind is required, including seven whose views are only null-checked and
 * not kept. Removing any of them from the layout makes bind throw.
 */
public final class ItemDevicesListBinding implements ViewBinding {
    @NonNull
    public final BatteryViewGroup batteryView;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ImageView deviceImage;
    @NonNull
    public final ImageView moreImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RoundConstraintLayout roundLayout;
    @NonNull
    public final ImageView signalImage;
    @NonNull
    public final View splineView;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final RoundConstraintLayout statusLayout;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final WifiSignalView wifiSignalView;

    /**
     * Parameter order is not field order, and many parameters share ImageView or TextView, so a
     * swapped argument still compiles. bind passes them in exactly this order.
     */
    public ItemDevicesListBinding(@NonNull ConstraintLayout root, @NonNull BatteryViewGroup batteryView, @NonNull RoundConstraintLayout roundLayout, @NonNull ConstraintLayout infoLayout, @NonNull RoundConstraintLayout statusLayout, @NonNull ImageView iconImage, @NonNull ImageView moreImage, @NonNull ImageView signalImage, @NonNull WifiSignalView wifiSignalView, @NonNull ImageView deviceImage, @NonNull LottieAnimationView animationView, @NonNull ImageView badgeImage, @NonNull View splineView, @NonNull TextView valueText, @NonNull TextView nameText, @NonNull TextView statusText, @NonNull TextView timeText, @NonNull TextView unitText) {
        this.root = root;
        this.batteryView = batteryView;
        this.roundLayout = roundLayout;
        this.infoLayout = infoLayout;
        this.statusLayout = statusLayout;
        this.iconImage = iconImage;
        this.moreImage = moreImage;
        this.signalImage = signalImage;
        this.wifiSignalView = wifiSignalView;
        this.deviceImage = deviceImage;
        this.animationView = animationView;
        this.badgeImage = badgeImage;
        this.splineView = splineView;
        this.valueText = valueText;
        this.nameText = nameText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.unitText = unitText;
    }

    @NonNull
    public static ItemDevicesListBinding bind(@NonNull View view) {
        // i is set to each id just before its lookup, so when a lookup returns null, i still holds
        // that id for the exception below. For example, if the first three lookups succeed and the
        // one for 2131362114 returns null, the message carries the resource name of 2131362114.
        int i = 2131361969;
        // Lookups run in this order and stop at the first null. Later ids are never checked, so
        // only the first missing view is reported.
        BatteryViewGroup batteryView = (BatteryViewGroup) ViewBindings.findChildViewById(view, 2131361969);
        if (batteryView != null) {
            i = 2131362111;
            RoundConstraintLayout roundLayout = (RoundConstraintLayout) ViewBindings.findChildViewById(view, 2131362111);
            if (roundLayout != null) {
                i = 2131362113;
                ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362113);
                if (infoLayout != null) {
                    i = 2131362114;
                    RoundConstraintLayout statusLayout = (RoundConstraintLayout) ViewBindings.findChildViewById(view, 2131362114);
                    if (statusLayout != null) {
                        i = 2131362900;
                        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, 2131362900);
                        if (iconImage != null) {
                            i = 2131362933;
                            ImageView moreImage = (ImageView) ViewBindings.findChildViewById(view, 2131362933);
                            if (moreImage != null) {
                                i = 2131362941;
                                // The result is not kept; this check only requires the view to
                                // exist.
                                if ((ImageView) ViewBindings.findChildViewById(view, 2131362941) != null) {
                                    i = 2131362968;
                                    ImageView signalImage = (ImageView) ViewBindings.findChildViewById(view, 2131362968);
                                    if (signalImage != null) {
                                        // R.id.iv_more comes from another package's R class; only
                                        // its int value reaches the lookup.
                                        i = R.id.iv_more;
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_more) != null) {
                                            i = 2131363007;
                                            // The cast is direct, so a view of another class under
                                            // this id throws ClassCastException rather than the
                                            // missing-view exception.
                                            WifiSignalView wifiSignalView = (WifiSignalView) ViewBindings.findChildViewById(view, 2131363007);
                                            if (wifiSignalView != null) {
                                                i = 2131363025;
                                                ImageView deviceImage = (ImageView) ViewBindings.findChildViewById(view, 2131363025);
                                                if (deviceImage != null) {
                                                    i = 2131363039;
                                                    if ((ImageView) ViewBindings.findChildViewById(view, 2131363039) != null) {
                                                        i = 2131363040;
                                                        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131363040);
                                                        if (animationView != null) {
                                                            i = 2131363055;
                                                            if ((ImageView) ViewBindings.findChildViewById(view, 2131363055) != null) {
                                                                i = 2131363092;
                                                                ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(view, 2131363092);
                                                                if (badgeImage != null) {
                                                                    i = 2131363099;
                                                                    if ((ImageView) ViewBindings.findChildViewById(view, 2131363099) != null) {
                                                                        // This id comes from yet another R class. The view
                                                                        // is kept as a plain View, so a view of any type
                                                                        // passes.
                                                                        i = com.calverex.sdk.home.R.id.spline;
                                                                        View splineView = ViewBindings.findChildViewById(view, com.calverex.sdk.home.R.id.spline);
                                                                        if (splineView != null) {
                                                                            i = 2131364110;
                                                                            TextView valueText = (TextView) ViewBindings.findChildViewById(view, 2131364110);
                                                                            if (valueText != null) {
                                                                                i = R.id.tv_name;
                                                                                TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                                                                                if (nameText != null) {
                                                                                    i = 2131364395;
                                                                                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, 2131364395);
                                                                                    if (statusText != null) {
                                                                                        i = 2131364398;
                                                                                        TextView timeText = (TextView) ViewBindings.findChildViewById(view, 2131364398);
                                                                                        if (timeText != null) {
                                                                                            i = 2131364452;
                                                                                            TextView unitText = (TextView) ViewBindings.findChildViewById(view, 2131364452);
                                                                                            if (unitText != null) {
                                                                                                i = 2131364487;
                                                                                                // These last two TextView checks are also required;
                                                                                                // passing them is the only way to reach the return.
                                                                                                if ((TextView) ViewBindings.findChildViewById(view, 2131364487) != null) {
                                                                                                    i = 2131364571;
                                                                                                    if ((TextView) ViewBindings.findChildViewById(view, 2131364571) != null) {
                                                                                                        // Casting view to ConstraintLayout throws
                                                                                                        // ClassCastException if the root is another type,
                                                                                                        // and that check comes only after every lookup has
                                                                                                        // passed.
                                                                                                        return new ItemDevicesListBinding((ConstraintLayout) view, batteryView, roundLayout, infoLayout, statusLayout, iconImage, moreImage, signalImage, wifiSignalView, deviceImage, animationView, badgeImage, splineView, valueText, nameText, statusText, timeText, unitText);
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
        // Reached only after a lookup returned null. The NullPointerException carries a message
        // and does not come from a dereference. getResourceName throws Resources.NotFoundException
        // instead if i is not a known resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
