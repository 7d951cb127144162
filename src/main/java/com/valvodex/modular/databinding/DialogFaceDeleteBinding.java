/*
 * Abstract data-binding holder for a delete-confirmation dialog with delete and cancel buttons.
 * The constructor also receives a CircleImageView but keeps only the root and the two buttons.
 */
package com.valvodex.modular.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valvodex.baseuslibrary.widget.CircleImageView;
import com.flyco.roundview.RoundTextView;

public abstract class DialogFaceDeleteBinding extends ViewDataBinding {

    @NonNull
    public final RoundTextView cancelBtn;

    @NonNull
    public final RoundTextView deleteBtn;

    @NonNull
    public final ConstraintLayout rootLayout;
    public static final int sBindingId = 0;

    public DialogFaceDeleteBinding(Object obj, View view, CircleImageView circleImageView, ConstraintLayout constraintLayout, RoundTextView roundTextView, RoundTextView roundTextView2) {
        super(view, sBindingId, obj);
        this.rootLayout = constraintLayout;
        this.deleteBtn = roundTextView;
        this.cancelBtn = roundTextView2;
    }

    @NonNull
    public static DialogFaceDeleteBinding bind(@NonNull View view) {
        // DataBindingUtil.bind returns the binding already registered for the view, or creates the
        // generated subclass when the view is not yet bound.
        return DataBindingUtil.bind(view);
    }
}
