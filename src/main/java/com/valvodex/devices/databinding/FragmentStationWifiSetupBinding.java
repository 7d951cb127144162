/*
 * Declares the data-binding class for the station Wi-Fi setup screen: a ViewFlipper and toolbar,
 * plus the bindings of the Wi-Fi search and setup success layouts. viewModel is the @Bindable
 * variable, and a subclass implements setViewModel. The inflate overloads get the concrete binding
 * from DataBindingUtil.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.viewmodel.StationWifiSetupViewmodel;
import com.valvodex.modular.widget.ComToolBar;

public abstract class FragmentStationWifiSetupBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public final ViewRepeaterWifiSearchBinding wifiSearchBinding;
    @NonNull
    public final ViewWifiSetUpSuccessBinding setUpSuccessBinding;
    @NonNull
    public final ViewFlipper viewFlipper;
    @NonNull
    public final ComToolBar toolBar;
    /**
     * Written by the subclass's setViewModel, which also marks the binding dirty; assigning the
     * field directly skips that step.
     */
    @Bindable
    public StationWifiSetupViewmodel viewModel;

    public FragmentStationWifiSetupBinding(Object obj, View view, 
        ViewRepeaterWifiSearchBinding viewRepeaterWifiSearchBinding,
        ViewWifiSetUpSuccessBinding viewWifiSetUpSuccessBinding,
        ViewFlipper viewFlipper, 
        ComToolBar comToolBar) {
        // The 2 matches the two included bindings, whose changes the subclass's q() handles as
        // field ids 0 and 1.
        super(obj, view, 2);
        this.wifiSearchBinding = viewRepeaterWifiSearchBinding;
        this.setUpSuccessBinding = viewWifiSetUpSuccessBinding;
        this.viewFlipper = viewFlipper;
        this.toolBar = comToolBar;
    }

    public abstract void setViewModel(@Nullable StationWifiSetupViewmodel stationWifiSetupViewmodel);

    @NonNull
    public static FragmentStationWifiSetupBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the caller adds the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStationWifiSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_station_wifi_setup, root, attachToRoot);
    }
}
