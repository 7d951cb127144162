/*
 * View binding for a loading dialog that keeps only its root layout. The text view given to the
 * constructor is accepted but not stored, and getRoot returns the root.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CommonLoadingDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public CommonLoadingDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.rootLayout = constraintLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
