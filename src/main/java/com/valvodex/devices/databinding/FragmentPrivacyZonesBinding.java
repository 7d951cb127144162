package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

/**
 * View binding for the privacy zones layout: root, toolbar, and tvSave, a RoundTextView.
 */
public final class FragmentPrivacyZonesBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComToolBar toolbar;

    @NonNull
    public final RoundTextView tvSave;

    public FragmentPrivacyZonesBinding(@NonNull ConstraintLayout rootView,
        @NonNull ComToolBar toolbar, @NonNull RoundTextView tvSave) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvSave = tvSave;
    }

    /**
     * Returns the ConstraintLayout passed in as rootView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
