/*
 * Declares the data-binding class for the station settings screen. It holds the root, a rounded
 * content container, the toolbar, a progress bar, four Groups, seven separator views, thirteen
 * text fields (three of them RoundTextView) and the binding of the included header. The
 * constructor copies its 29 view arguments into fields by position, and a concrete subclass
 * supplies refreshViews. Both inflate overloads hand the layout id to DataBindingUtil and return
 * the result as this type.
 */
package com.valvodex.devices.databinding;

import androidx.annotation.Nullable;
import com.valvodex.devices.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;

public abstract class FragmentStationSettingBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    /**
     * The four Groups take the first four Group arguments in order, which the subclass fills from
     * slots 44, 14, 35 and 34.
     */
    @NonNull
    public final Group gpOnlineFunc;
    @NonNull
    public final Group group;
    @NonNull
    public final Group groupDeviceConnection;
    @NonNull
    public final Group groupDeviceShare;
    /**
     * separatorOne to separatorSeven take view2 to view8, the seven plain View arguments that
     * follow the Groups.
     */
    @NonNull
    public final View separatorOne;
    @NonNull
    public final View separatorTwo;
    @NonNull
    public final View separatorThree;
    @NonNull
    public final View separatorFour;
    @NonNull
    public final View separatorFive;
    @NonNull
    public final View separatorSix;
    @NonNull
    public final View separatorSeven;
    /**
     * Holds the binding of the included head layout rather than a view; its value comes from the
     * subclass's own header lookup.
     */
    @NonNull
    public final LayoutHeadSettingStationBinding llHeadStation;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * rootLayout is taken from slot 0, the root of the view array, while contentLayout comes from
     * slot 8.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RoundConstraintLayout contentLayout;
    @NonNull
    public final ComToolBar toolBar;
    /**
     * The text fields are assigned in declaration order from textView, textView2, roundTextView
     * and so on; for example, tvTimeSetting is textView5 and restartButton is roundTextView3.
     */
    @NonNull
    public final TextView tvConnectionMode;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final RoundTextView tvDel;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView tvTimeSetting;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final RoundTextView tvNewVersion;
    @NonNull
    public final RoundTextView restartButton;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    /** The screen's view model, set by the screen for the layout's expressions. */
    @Nullable
    public com.valvodex.devices.viewmodel.DeviceSettingViewModel live;

    public FragmentStationSettingBinding(Object obj, View view, 
        Group group,
        Group group2,
        Group group3,
        Group group4,
        View view2,
        View view3,
        View view4,
        View view5,
        View view6,
        View view7,
        View view8,
        LayoutHeadSettingStationBinding layoutHeadSettingStationBinding,
        ProgressBar progressBar,
        ConstraintLayout constraintLayout,
        RoundConstraintLayout roundConstraintLayout,
        ComToolBar comToolBar,
        TextView textView,
        TextView textView2,
        RoundTextView roundTextView,
        TextView textView3,
        TextView textView4,
        TextView textView5,
        TextView textView6,
        RoundTextView roundTextView2,
        RoundTextView roundTextView3,
        TextView textView7,
        TextView textView8,
        TextView textView9,
        TextView textView10) {
        super(view, 0, obj);
        this.gpOnlineFunc = group;
        this.group = group2;
        this.groupDeviceConnection = group3;
        this.groupDeviceShare = group4;
        this.separatorOne = view2;
        this.separatorTwo = view3;
        this.separatorThree = view4;
        this.separatorFour = view5;
        this.separatorFive = view6;
        this.separatorSix = view7;
        this.separatorSeven = view8;
        this.llHeadStation = layoutHeadSettingStationBinding;
        this.progressBar = progressBar;
        this.rootLayout = constraintLayout;
        this.contentLayout = roundConstraintLayout;
        this.toolBar = comToolBar;
        this.tvConnectionMode = textView;
        this.valueText = textView2;
        this.tvDel = roundTextView;
        this.labelOne = textView3;
        this.labelTwo = textView4;
        this.tvTimeSetting = textView5;
        this.labelFour = textView6;
        this.tvNewVersion = roundTextView2;
        this.restartButton = roundTextView3;
        this.textOne = textView7;
        this.textTwo = textView8;
        this.textThree = textView9;
        this.textFour = textView10;
    }

    public abstract void refreshViews();

    @NonNull
    public static FragmentStationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller adds the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The result is returned as this abstract type, so the layout must map to a subclass of
        // it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_station_setting, root, attachToRoot);
    }
}
