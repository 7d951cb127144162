package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.devices.fragment.state.DeviceSettingsStateHolder;
import com.valvodex.facerecognition.databinding.ViewFaceNoneBinding;
import com.valvodex.modular.widget.BatteryViewGroup;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.valvodex.modular.widget.WifiSignalView;
import com.flyco.roundview.RoundLinearLayout;

/**
 * Holds the camera settings header. Every view is supplied by a subclass and kept final, and
 * nothing is looked up here.
 */
public abstract class LayoutHeadSettingCameraBinding extends ViewDataBinding{
    @NonNull
    public final BatteryViewGroup batteryView;
    @NonNull
    public final RoundConstraintLayout primaryRoundLayout;
    @NonNull
    public final RoundConstraintLayout secondaryRoundLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RoundConstraintLayout tertiaryRoundLayout;
    @NonNull
    public final ConstraintLayout statusLayout;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final RoundLinearLayout linearLayout;
    @NonNull
    public final WifiSignalView wifiSignalView;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final TextView labelSix;
    @NonNull
    public final TextView labelSeven;
    @NonNull
    public final TextView labelEight;
    @NonNull
    public final TextView labelNine;
    @NonNull
    public final TextView labelTen;
    /**
     * Assigned through setStateHolder, which subclasses implement.
     */
    @Bindable
    public DeviceSettingsStateHolder stateHolder;
    /**
     * Binding of an included face view, kept as a binding object rather than as a single view.
     */
    @NonNull
    public final ViewFaceNoneBinding faceNoneBinding;

    /**
     * Ten TextViews, three plain Views, two RecyclerViews and three RoundConstraintLayouts share
     * types. Swapping two same-typed arguments still compiles but stores the wrong view in a
     * field, so keep the argument order in step with the caller.
     */
    public LayoutHeadSettingCameraBinding(
            Object component, View view,
            BatteryViewGroup batteryView,
            RoundConstraintLayout primaryRoundLayout,
            RoundConstraintLayout secondaryRoundLayout,
            ConstraintLayout contentLayout,
            RoundConstraintLayout tertiaryRoundLayout,
            ConstraintLayout statusLayout,
            ConstraintLayout infoLayout,
            RoundLinearLayout linearLayout,
            WifiSignalView wifiSignalView,
            ImageView firstImage,
            ImageView secondImage,
            View dividerOne,
            View dividerTwo,
            View dividerThree,
            ConstraintLayout footerLayout,
            RecyclerView firstList,
            RecyclerView secondList,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree,
            TextView labelFour,
            TextView labelFive,
            TextView labelSix,
            TextView labelSeven,
            TextView labelEight,
            TextView labelNine,
            TextView labelTen,
            ViewFaceNoneBinding faceNoneBinding
    ) {
        super(view, 8, component);
        this.batteryView = batteryView;
        this.primaryRoundLayout = primaryRoundLayout;
        this.secondaryRoundLayout = secondaryRoundLayout;
        this.contentLayout = contentLayout;
        this.tertiaryRoundLayout = tertiaryRoundLayout;
        this.statusLayout = statusLayout;
        this.infoLayout = infoLayout;
        this.linearLayout = linearLayout;
        this.wifiSignalView = wifiSignalView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.footerLayout = footerLayout;
        this.firstList = firstList;
        this.secondList = secondList;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.faceNoneBinding = faceNoneBinding;
    }

    public abstract void setStateHolder(@Nullable DeviceSettingsStateHolder stateHolder);
}
