/*
 * Holds a tips text view and a RoundTextView button under a ConstraintLayout root, all passed into
 * the constructor and kept as final fields. getRoot returns the root layout.
 */
package com.valvodex.setting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

public final class LayoutGoogleAssistantLinkBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final RoundTextView btnLink;

    /**
     * The root is the second parameter, between the text view and the button, so argument order
     * matters here.
     */
    public LayoutGoogleAssistantLinkBinding(@NonNull TextView tvTips, @NonNull ConstraintLayout rootLayout, @NonNull RoundTextView btnLink) {
        this.rootLayout = rootLayout;
        this.tvTips = tvTips;
        this.btnLink = btnLink;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
