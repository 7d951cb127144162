package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

/**
 * Exposes only the root layout. getRoot returns the ConstraintLayout given first to the
 * constructor.
 */
public final class DialogDeviceUnresponsiveBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public DialogDeviceUnresponsiveBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundTextView roundTextView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootLayout = constraintLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
