package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and the station RecyclerView. The caller finds both views and passes them in.
 */
public final class LayoutAddDeviceSelectStationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView stationList;
    public LayoutAddDeviceSelectStationBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView stationList) {
        this.rootView = rootView;
        this.stationList = stationList;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
