/*
 * Holds three views of a connected-state layout plus its ConstraintLayout root, all passed into
 * the constructor and exposed as final fields. getRoot hands back that ConstraintLayout.
 */
package com.valvodex.setting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

public final class LayoutGoogleAssistantConnectedBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvConnectedTips;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final RoundTextView btnUnbind;

    /**
     * The parameter order is not the field order: the two text views come first, the root third
     * and the RoundTextView last, so callers must pass them in that order.
     */
    public LayoutGoogleAssistantConnectedBinding(@NonNull TextView tvConnectedTips, @NonNull TextView tvDescription, @NonNull ConstraintLayout rootLayout, @NonNull RoundTextView btnUnbind) {
        this.rootLayout = rootLayout;
        this.tvConnectedTips = tvConnectedTips;
        this.tvDescription = tvDescription;
        this.btnUnbind = btnUnbind;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
