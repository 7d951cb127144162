/*
 * Binds a ConstraintLayout footer item that has one TextView, found below the root by the id
 * text_view9.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTextFooterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textView;

    public ItemTextFooterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
        this.rootLayout = rootView;
        this.textView = textView;
    }

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ItemTextFooterBinding bind(@NonNull View rootView) {
        int id = R.id.text_view9;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        // Only a found view reaches the root cast. A missing text_view9 fails with a
        // NullPointerException naming the id, while a root that is not a ConstraintLayout fails
        // here with ClassCastException.
        if (textView != null) {
            return new ItemTextFooterBinding((ConstraintLayout) rootView, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
