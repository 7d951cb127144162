package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

/**
 * Holds only the root and the toolbar. The constructor stores them unchecked, so callers must pass
 * non-null views from one layout.
 */
public final class FragmentLocationSuggestionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ComToolBar toolBar;

    public FragmentLocationSuggestionBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ComToolBar toolBar) {
        this.rootLayout = rootLayout;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
