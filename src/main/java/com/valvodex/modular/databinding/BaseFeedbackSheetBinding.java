/*
 * Abstract data-binding holder for a sheet with a cancel label, a title label and a list. A
 * generated subclass maps the views and passes them to the constructor in the order cancel, root,
 * list, title.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseFeedbackSheetBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;
    /**
     * Given to the ViewDataBinding constructor as the number of local field observers, so zero
     * means no observable fields are tracked.
     */
    public static final int sBindingId = 0;

    public BaseFeedbackSheetBinding(Object obj, View view, TextView textView, ConstraintLayout constraintLayout, RecyclerView recyclerView, TextView textView2) {
        super(obj, view, sBindingId);
        this.cancelText = textView;
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.titleText = textView2;
    }
}
