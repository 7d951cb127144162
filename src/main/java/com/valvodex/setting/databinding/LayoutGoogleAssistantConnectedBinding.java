package com.valvodex.setting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

/**
 * Holds the views of a layout with two text lines and one action button under a constraint layout.
 */
public final class LayoutGoogleAssistantConnectedBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final RoundTextView actionButton;

    /**
     * The parameter order differs from the field order: both texts come first, then the root, then
     * the button.
     */
    public LayoutGoogleAssistantConnectedBinding(@NonNull TextView firstText, @NonNull TextView secondText, @NonNull ConstraintLayout rootLayout, @NonNull RoundTextView actionButton) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.actionButton = actionButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the constraint layout passed to the constructor. It never creates a view.
        return this.rootLayout;
    }
}
