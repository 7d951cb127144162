package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

/**
 * Holds the inflated views only. getRoot returns rootLayout, the first constructor argument.
 */
public final class FragmentTuyaVideoSettingBinding
        implements ViewBinding {

    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final ComToolBar toolbar;

    public FragmentTuyaVideoSettingBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final RecyclerView recyclerView, @NonNull final ComToolBar toolbar) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
