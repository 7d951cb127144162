package com.valvodex.modular.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

/**
 * Binding for the power saving enhancement dialog. It holds the root layout and its single button,
 * and the caller supplies both.
 */
public final class DialogPowerSavingEnhancementBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RoundTextView button;
    public DialogPowerSavingEnhancementBinding(@NonNull ConstraintLayout root, @NonNull RoundTextView button) {
        this.root = root;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }


}
