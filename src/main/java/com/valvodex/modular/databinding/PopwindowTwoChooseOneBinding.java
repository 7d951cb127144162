/*
 * Holds the views of an inflated two-button pop window so the window code can set its texts and
 * click handlers. bind resolves four TextViews by id under a ConstraintLayout root, and getRoot
 * returns that root.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.R;

/**
 * Binding of the two-button pop window (popwindow_two_choose_one): a title, a content text and
 * the cancel and confirm buttons.
 */
public final class PopwindowTwoChooseOneBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    public PopwindowTwoChooseOneBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView title,
            @NonNull TextView content, @NonNull TextView cancel, @NonNull TextView confirm) {
        this.rootLayout = rootLayout;
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * The four lookups are passed in the order title, content, cancel, confirm, which must match
     * the constructor. Since all four are TextViews, a swap would compile and run without error.
     */
    @NonNull
    public static PopwindowTwoChooseOneBinding bind(@NonNull View rootView) {
        return new PopwindowTwoChooseOneBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.title),
                rootView.findViewById(R.id.content), rootView.findViewById(R.id.cancel),
                rootView.findViewById(R.id.confirm));
    }
}
