package com.valvodex.modular.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;

/**
 * Binding for the motion setting guide dialog. Its root is a RoundConstraintLayout, which getRoot
 * returns unchanged.
 */
public final class DialogMotionSettingGuideBinding implements ViewBinding {

    @NonNull
    public final RoundConstraintLayout root;

    public DialogMotionSettingGuideBinding(@NonNull RoundConstraintLayout root, @NonNull RoundTextView tvPrivacy) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
