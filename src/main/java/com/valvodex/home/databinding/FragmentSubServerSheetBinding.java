/*
 * Base for the sub-server-sheet data-binding layout, keeping a final reference to its root
 * ConstraintLayout; the subclass supplies the binding behaviour.
 */
package com.valvodex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSubServerSheetBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    public FragmentSubServerSheetBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout
    ) {
        super(_root, 0, _bindingComponent);
        this.rootLayout = rootLayout;
    }
}
