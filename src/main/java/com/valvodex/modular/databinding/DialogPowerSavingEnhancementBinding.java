/*
 * Inflates or binds the power saving enhancement dialog and exposes its button. Both inflate forms
 * end in bind, which casts the root to ConstraintLayout and finds the button by id.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

import com.valvodex.modular.R;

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

    @NonNull
    public static DialogPowerSavingEnhancementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPowerSavingEnhancementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, with the parent used only for layout parameters, then added
        // by hand when attachToParent is set; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_power_saving_enhancement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPowerSavingEnhancementBinding bind(@NonNull View rootView) {
        // findViewById returns null if the layout has no view with id button.
        return new DialogPowerSavingEnhancementBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.button));
    }
}
