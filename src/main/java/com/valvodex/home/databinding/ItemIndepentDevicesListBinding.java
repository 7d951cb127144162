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
 * View binding with no variables: bind only looks up required children, and there is no update
 * step.
 */
public final class ItemIndepentDevicesListBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final BatteryViewGroup batteryView;
    @NonNull
    public final ImageView iconFifth;
    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final ImageView iconFourth;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final ImageView iconThird;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RoundConstraintLayout roundLayoutLeft;
    @NonNull
    public final RoundConstraintLayout roundLayoutRight;
    @NonNull
    public final WifiSignalView wifiSignal;

    /**
     * Arguments come in lookup order from bind, not in field order. Many share the type ImageView
     * or TextView, so a swapped pair compiles but binds the wrong views.
     */
    public ItemIndepentDevicesListBinding(@NonNull ConstraintLayout rootLayout, @NonNull BatteryViewGroup batteryView, @NonNull RoundConstraintLayout roundLayoutLeft, @NonNull ConstraintLayout contentLayout, @NonNull RoundConstraintLayout roundLayoutRight, @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView iconThird, @NonNull WifiSignalView wifiSignal, @NonNull ImageView iconFourth, @NonNull ImageView iconFifth, @NonNull LottieAnimationView animationView, @NonNull ImageView moreIcon, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView statusView, @NonNull TextView nameView, @NonNull TextView detailView) {
        this.rootLayout = rootLayout;
        this.batteryView = batteryView;
        this.roundLayoutLeft = roundLayoutLeft;
        this.contentLayout = contentLayout;
        this.roundLayoutRight = roundLayoutRight;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.wifiSignal = wifiSignal;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.animationView = animationView;
        this.moreIcon = moreIcon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
        this.nameView = nameView;
        this.detailView = detailView;
    }

    @NonNull
    public static ItemIndepentDevicesListBinding bind(@NonNull View view) {
        BatteryViewGroup batteryView;
        RoundConstraintLayout roundLayoutLeft;
        ConstraintLayout contentLayout;
        RoundConstraintLayout roundLayoutRight;
        ImageView iconFirst;
        ImageView iconSecond;
        ImageView iconThird;
        WifiSignalView wifiSignal;
        ImageView iconFourth;
        ImageView iconFifth;
        LottieAnimationView animationView;
        ImageView moreIcon;
        TextView titleView;
        TextView subtitleView;
        TextView statusView;
        TextView nameView;
        TextView detailView;
        // Receives lookups that are only checked for presence. Those ids must still exist in the
        // layout, or bind throws, even though no field keeps them.
        View findViewById;
        // id always holds the last id tried, which is what the exception message names.
        int id = 2131361969;
        batteryView = ViewBindings.findChildViewById(view, id);
        if (batteryView != null) {
            id = 2131362111;
            roundLayoutLeft = ViewBindings.findChildViewById(view, id);
            if (roundLayoutLeft != null) {
                id = 2131362113;
                contentLayout = ViewBindings.findChildViewById(view, id);
                if (contentLayout != null) {
                    id = 2131362114;
                    roundLayoutRight = ViewBindings.findChildViewById(view, id);
                    if (roundLayoutRight != null) {
                        id = 2131362900;
                        iconFirst = ViewBindings.findChildViewById(view, id);
                        if (iconFirst != null) {
                            id = 2131362933;
                            iconSecond = ViewBindings.findChildViewById(view, id);
                            if (iconSecond != null) {
                                id = 2131362941;
                                findViewById = ViewBindings.findChildViewById(view, id);
                                if (findViewById != null) {
                                    id = 2131362968;
                                    iconThird = ViewBindings.findChildViewById(view, id);
                                    if (iconThird != null) {
                                        // The id comes from another library's R class. The lookup
                                        // only needs a view in this tree to carry that same id.
                                        id = R.id.iv_more;
                                        findViewById = ViewBindings.findChildViewById(view, id);
                                        if (findViewById != null) {
                                            id = 2131363007;
                                            wifiSignal = ViewBindings.findChildViewById(view, id);
                                            if (wifiSignal != null) {
                                                id = 2131363025;
                                                iconFourth = ViewBindings.findChildViewById(view, id);
                                                if (iconFourth != null) {
                                                    id = 2131363039;
                                                    iconFifth = ViewBindings.findChildViewById(view, id);
                                                    if (iconFifth != null) {
                                                        id = 2131363040;
                                                        animationView = ViewBindings.findChildViewById(view, id);
                                                        if (animationView != null) {
                                                            id = 2131363055;
                                                            findViewById = ViewBindings.findChildViewById(view, id);
                                                            if (findViewById != null) {
                                                                id = 2131363092;
                                                                moreIcon = ViewBindings.findChildViewById(view, id);
                                                                if (moreIcon != null) {
                                                                    id = 2131363099;
                                                                    findViewById = ViewBindings.findChildViewById(view, id);
                                                                    if (findViewById != null) {
                                                                        id = 2131364110;
                                                                        titleView = ViewBindings.findChildViewById(view, id);
                                                                        if (titleView != null) {
                                                                            id = R.id.tv_name;
                                                                            subtitleView = ViewBindings.findChildViewById(view, id);
                                                                            if (subtitleView != null) {
                                                                                id = 2131364395;
                                                                                statusView = ViewBindings.findChildViewById(view, id);
                                                                                if (statusView != null) {
                                                                                    id = 2131364398;
                                                                                    nameView = ViewBindings.findChildViewById(view, id);
                                                                                    if (nameView != null) {
                                                                                        id = 2131364452;
                                                                                        detailView = ViewBindings.findChildViewById(view, id);
                                                                                        if (detailView != null) {
                                                                                            id = 2131364487;
                                                                                            findViewById = ViewBindings.findChildViewById(view, id);
                                                                                            if (findViewById != null) {
                                                                                                id = 2131364571;
                                                                                                findViewById = ViewBindings.findChildViewById(view, id);
                                                                                                if (findViewById != null) {
                                                                                                    // The root is cast to ConstraintLayout, so any other
                                                                                                    // root type throws ClassCastException even when
                                                                                                    // every child is present.
                                                                                                    return new ItemIndepentDevicesListBinding((ConstraintLayout) view, batteryView, roundLayoutLeft, contentLayout, roundLayoutRight, iconFirst, iconSecond, iconThird, wifiSignal, iconFourth, iconFifth, animationView, moreIcon, titleView, subtitleView, statusView, nameView, detailView);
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
        // Reached only after a lookup returned null. getResourceName itself throws
        // Resources.NotFoundException if the id is unknown to the resources.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
