/*
 * Declares the data-binding base type for the fragment_dev_solar_charging_line layout, which holds
 * a line chart and two text views as final fields. The static inflate methods go through
 * DataBindingUtil, which returns the binding generated for that layout.
 */
package com.valvodex.devices.databinding;

import androidx.annotation.Nullable;
import com.valvodex.devices.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.widget.linechat.ValvodexLineChat;

public abstract  class FragmentDevSolarChargingLineBinding extends ViewDataBinding {
    /**
     * Assigned 0 once, in the static initializer, as a blank static final must be.
     */
    public static final int NONE;
    @NonNull
    public final ValvodexLineChat lineChart;
    @NonNull
    public final TextView topText;
    @NonNull
    public final TextView bottomText;

    static {
        NONE = 0;
    }

    /**
     * The top and bottom parameters are stored as topText and bottomText. The root and the
     * component go to the superclass with a count of 0.
     */
    public FragmentDevSolarChargingLineBinding(Object dataBindingComponent, View root, ValvodexLineChat lineChart, TextView top, TextView bottom)
    {
        super(root, 0, dataBindingComponent);
        this.lineChart = lineChart;
        this.topText = top;
        this.bottomText = bottom;
    }

    @NonNull
    public static FragmentDevSolarChargingLineBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDevSolarChargingLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dev_solar_charging_line, root, attachToRoot);
    }
}
