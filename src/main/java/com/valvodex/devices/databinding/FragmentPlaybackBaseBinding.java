package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only member is the root ConstraintLayout; no child views are exposed by field.
 */
public final class FragmentPlaybackBaseBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public FragmentPlaybackBaseBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
