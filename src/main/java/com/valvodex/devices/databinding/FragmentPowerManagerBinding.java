/*
 * Inflates the power manager layout and holds twenty-five of its child views, plus the
 * LinearLayout root, in final fields so a screen can reach them without repeated lookups. Callers
 * either use one of the two inflate overloads, which both end in bind, or call bind directly on a
 * tree inflated elsewhere. bind looks up each view by ID in a fixed order and either returns a
 * binding or throws, so none of the twenty-five looked-up fields of a returned instance is null.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import com.valvodex.modular.widget.BatteryViewGroup;
import com.valvodex.modular.widget.ComToolBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

/**
 * View binding of fragment_power_manager, holding the views its screen uses.
 */
public final class FragmentPowerManagerBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, unlike the child views, which are public fields.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ComToolBar toolbar;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView tvJumpGuide;
    /**
     * A ConstraintLayout Group: setting its visibility changes every view it references, so one
     * call shows or hides that whole set of views.
     */
    @NonNull
    public final Group batterGroup;
    @NonNull
    public final BatteryViewGroup batteryView;
    @NonNull
    public final TextView tvPowerValue;
    @NonNull
    public final TextView tvPowerPercentage;
    @NonNull
    public final TextView tvWarm;
    @NonNull
    public final TextView tvDetectionStatistics;
    @NonNull
    public final LinearLayout llAutoPowerMode;
    @NonNull
    public final ImageView ivCheckOptimalBatteryLife;
    @NonNull
    public final LinearLayout llNormalPowerMode;
    @NonNull
    public final ImageView ivCheckOptimalSurveillance;
    @NonNull
    public final LinearLayout llSavingPowerMode;
    @NonNull
    public final ImageView ivCheckCustomize;
    @NonNull
    public final ConstraintLayout clCustomizeSetting;
    /**
     * Typed SeekBar despite the cb prefix, as is cbSequentialShootingSpeed below, so both carry a
     * progress position rather than a checked state.
     */
    @NonNull
    public final SeekBar cbTimeInterval;
    @NonNull
    public final SeekBar cbSequentialShootingSpeed;
    @NonNull
    public final Switch switchEndShooting;
    /**
     * Another ConstraintLayout Group, so its visibility applies to each view it references rather
     * than to a single widget.
     */
    @NonNull
    public final Group groupPse;
    /**
     * Declared as an ImageView despite the tv prefix; code that casts it to TextView fails with
     * ClassCastException.
     */
    @NonNull
    public final ImageView tvSmartPirSound;
    @NonNull
    public final TextView tvSmartPirDescribe;
    @NonNull
    public final ImageView ivDone;
    @NonNull
    public final TextView tvDone;
    @NonNull
    public final TextView tvNext;

    /**
     * Private, so instances come only from bind; the arguments arrive in the same order bind looks
     * the views up.
     */
    private FragmentPowerManagerBinding(@NonNull LinearLayout rootView, @NonNull ComToolBar toolbar, @NonNull NestedScrollView scrollView, @NonNull TextView tvJumpGuide, @NonNull Group batterGroup, @NonNull BatteryViewGroup batteryView, @NonNull TextView tvPowerValue, @NonNull TextView tvPowerPercentage, @NonNull TextView tvWarm, @NonNull TextView tvDetectionStatistics, @NonNull LinearLayout llAutoPowerMode, @NonNull ImageView ivCheckOptimalBatteryLife, @NonNull LinearLayout llNormalPowerMode, @NonNull ImageView ivCheckOptimalSurveillance, @NonNull LinearLayout llSavingPowerMode, @NonNull ImageView ivCheckCustomize, @NonNull ConstraintLayout clCustomizeSetting, @NonNull SeekBar cbTimeInterval, @NonNull SeekBar cbSequentialShootingSpeed, @NonNull Switch switchEndShooting, @NonNull Group groupPse, @NonNull ImageView tvSmartPirSound, @NonNull TextView tvSmartPirDescribe, @NonNull ImageView ivDone, @NonNull TextView tvDone, @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.tvJumpGuide = tvJumpGuide;
        this.batterGroup = batterGroup;
        this.batteryView = batteryView;
        this.tvPowerValue = tvPowerValue;
        this.tvPowerPercentage = tvPowerPercentage;
        this.tvWarm = tvWarm;
        this.tvDetectionStatistics = tvDetectionStatistics;
        this.llAutoPowerMode = llAutoPowerMode;
        this.ivCheckOptimalBatteryLife = ivCheckOptimalBatteryLife;
        this.llNormalPowerMode = llNormalPowerMode;
        this.ivCheckOptimalSurveillance = ivCheckOptimalSurveillance;
        this.llSavingPowerMode = llSavingPowerMode;
        this.ivCheckCustomize = ivCheckCustomize;
        this.clCustomizeSetting = clCustomizeSetting;
        this.cbTimeInterval = cbTimeInterval;
        this.cbSequentialShootingSpeed = cbSequentialShootingSpeed;
        this.switchEndShooting = switchEndShooting;
        this.groupPse = groupPse;
        this.tvSmartPirSound = tvSmartPirSound;
        this.tvSmartPirDescribe = tvSmartPirDescribe;
        this.ivDone = ivDone;
        this.tvDone = tvDone;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPowerManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPowerManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given: the parent only supplies layout
        // params, and inflate then returns the root itself rather than the parent, which is the
        // view bind needs. When attachToParent is true the root is added just below, so a non-null
        // parent is required in that case.
        View root = inflater.inflate(R.layout.fragment_power_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPowerManagerBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up at each step, so after a break it names the view that was
        // missing; the initial 0 is overwritten before any break can happen.
        int id = 0;
        // Each failed lookup breaks out of this labelled block to the throw below; falling through
        // to the return means all twenty-five views were found. Because the lookups run in this
        // fixed order, when several views are absent only the first one in this order is reported.
        missingId: {
            id = R.id.toolbar;
            // findChildViewById searches the children under rootView and returns null when no view
            // has the ID; its generic result takes the local variable's type, so a view of another
            // type with this ID throws ClassCastException at the assignment.
            ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.tv_jump_guide;
            TextView tvJumpGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvJumpGuide == null) {
                break missingId;
            }
            id = R.id.batter_group;
            Group batterGroup = ViewBindings.findChildViewById(rootView, id);
            if (batterGroup == null) {
                break missingId;
            }
            id = R.id.battery_view;
            BatteryViewGroup batteryView = ViewBindings.findChildViewById(rootView, id);
            if (batteryView == null) {
                break missingId;
            }
            id = R.id.tv_power_value;
            TextView tvPowerValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPowerValue == null) {
                break missingId;
            }
            id = R.id.tv_power_percentage;
            TextView tvPowerPercentage = ViewBindings.findChildViewById(rootView, id);
            if (tvPowerPercentage == null) {
                break missingId;
            }
            id = R.id.tv_warm;
            TextView tvWarm = ViewBindings.findChildViewById(rootView, id);
            if (tvWarm == null) {
                break missingId;
            }
            id = R.id.tv_detection_statistics;
            TextView tvDetectionStatistics = ViewBindings.findChildViewById(rootView, id);
            if (tvDetectionStatistics == null) {
                break missingId;
            }
            id = R.id.ll_auto_power_mode;
            LinearLayout llAutoPowerMode = ViewBindings.findChildViewById(rootView, id);
            if (llAutoPowerMode == null) {
                break missingId;
            }
            id = R.id.iv_check_optimal_battery_life;
            ImageView ivCheckOptimalBatteryLife = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckOptimalBatteryLife == null) {
                break missingId;
            }
            id = R.id.ll_normal_power_mode;
            LinearLayout llNormalPowerMode = ViewBindings.findChildViewById(rootView, id);
            if (llNormalPowerMode == null) {
                break missingId;
            }
            id = R.id.iv_check_optimal_surveillance;
            ImageView ivCheckOptimalSurveillance = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckOptimalSurveillance == null) {
                break missingId;
            }
            id = R.id.ll_saving_power_mode;
            LinearLayout llSavingPowerMode = ViewBindings.findChildViewById(rootView, id);
            if (llSavingPowerMode == null) {
                break missingId;
            }
            id = R.id.iv_check_customize;
            ImageView ivCheckCustomize = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckCustomize == null) {
                break missingId;
            }
            id = R.id.cl_customize_setting;
            ConstraintLayout clCustomizeSetting = ViewBindings.findChildViewById(rootView, id);
            if (clCustomizeSetting == null) {
                break missingId;
            }
            id = R.id.cb_time_interval;
            SeekBar cbTimeInterval = ViewBindings.findChildViewById(rootView, id);
            if (cbTimeInterval == null) {
                break missingId;
            }
            id = R.id.cb_sequential_shooting_speed;
            SeekBar cbSequentialShootingSpeed = ViewBindings.findChildViewById(rootView, id);
            if (cbSequentialShootingSpeed == null) {
                break missingId;
            }
            id = R.id.switch_end_shooting;
            Switch switchEndShooting = ViewBindings.findChildViewById(rootView, id);
            if (switchEndShooting == null) {
                break missingId;
            }
            id = R.id.group_pse;
            Group groupPse = ViewBindings.findChildViewById(rootView, id);
            if (groupPse == null) {
                break missingId;
            }
            id = R.id.tv_smart_pir_sound;
            ImageView tvSmartPirSound = ViewBindings.findChildViewById(rootView, id);
            if (tvSmartPirSound == null) {
                break missingId;
            }
            id = R.id.tv_smart_pir_describe;
            TextView tvSmartPirDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvSmartPirDescribe == null) {
                break missingId;
            }
            id = R.id.iv_done;
            ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }
            id = R.id.tv_done;
            TextView tvDone = ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }
            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root throws
            // ClassCastException here, after every lookup has already succeeded.
            return new FragmentPowerManagerBinding((LinearLayout) rootView, toolbar, scrollView, tvJumpGuide, batterGroup, batteryView, tvPowerValue, tvPowerPercentage, tvWarm, tvDetectionStatistics, llAutoPowerMode, ivCheckOptimalBatteryLife, llNormalPowerMode, ivCheckOptimalSurveillance, llSavingPowerMode, ivCheckCustomize, clCustomizeSetting, cbTimeInterval, cbSequentialShootingSpeed, switchEndShooting, groupPse, tvSmartPirSound, tvSmartPirDescribe, ivDone, tvDone, tvNext);
        }
        // Example: if tv_warm is absent, id still holds R.id.tv_warm at the break, and
        // getResourceName returns a name of the form package:id/tv_warm, so the message identifies
        // that view. getResourceName throws Resources.NotFoundException for an ID it cannot
        // resolve.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
