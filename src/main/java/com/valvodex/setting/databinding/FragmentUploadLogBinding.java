package com.valvodex.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

/**
 * View holder for the upload-log screen. getRoot returns the outer ConstraintLayout, so that
 * layout, not toolBar or textView, is what a fragment should hand back as its view.
 */
public final class FragmentUploadLogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundTextView textView;

    @NonNull
    public final ComToolBar toolBar;

    /**
     * Arguments come in the order root, toolbar, text, which differs from the field order above; a
     * caller must pass the ComToolBar second.
     */
    public FragmentUploadLogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ComToolBar comToolBar, @NonNull RoundTextView roundTextView) {
        this.rootView = constraintLayout;
        this.toolBar = comToolBar;
        this.textView = roundTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
