/*
 * Abstract data-binding base for the empty-events layout: it keeps the root ConstraintLayout as
 * container, plus a bindable showEmpty flag that the generated subclass reads when it refreshes
 * views.
 */
package com.valvodex.modular.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentEventsEmptyBinding extends ViewDataBinding {
    public FragmentEventsEmptyBinding(Object obj, View view, ConstraintLayout constraintLayout) {
        super(view, 0, obj);
        this.container = constraintLayout;
    }

    @Bindable
    public Boolean showEmpty;

    @NonNull
    public final ConstraintLayout container;
}
