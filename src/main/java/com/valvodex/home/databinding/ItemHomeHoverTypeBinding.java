/*
 * Holds the two views of a hover-type item layout, a root ConstraintLayout and one text view.
 * bind() looks up the text view under a given root and builds the holder, failing fast when that
 * child is absent.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeHoverTypeBinding implements ViewBinding {
    @NonNull
    public final TextView hoverText;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemHomeHoverTypeBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView hoverText) {
        this.rootLayout = rootLayout;
        this.hoverText = hoverText;
    }

    @NonNull
    public static ItemHomeHoverTypeBinding bind(@NonNull View view) {
        int id = R.id.hover_text;
        TextView hoverText = ViewBindings.findChildViewById(view, id);
        // A missing child throws NullPointerException naming the resource id, instead of returning
        // a holder with a null field.
        if (hoverText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The passed view itself becomes the root; if it is not a ConstraintLayout the cast throws
        // ClassCastException.
        return new ItemHomeHoverTypeBinding((ConstraintLayout) view, hoverText);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
