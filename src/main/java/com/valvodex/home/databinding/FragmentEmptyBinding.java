package com.valvodex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a layout that has only its root. getRoot returns the ConstraintLayout passed in.
 */
public final class FragmentEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentEmptyBinding(@NonNull ConstraintLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
