package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.RoundConstraintLayout;

/**
 * Plain view binding with a root, a rounded content container and a toolbar. There are no
 * observable fields or dirty flags to manage.
 */
public final class FragmentStationTimeSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RoundConstraintLayout contentLayout;
    @NonNull
    public final ComToolBar toolBar;

    public FragmentStationTimeSettingBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull RoundConstraintLayout contentLayout,
                                             @NonNull ComToolBar toolBar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.toolBar = toolBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
