/*
 * Holds typed references to a ConstraintLayout row and its one TextView. bind looks the TextView
 * up under the root and then either builds the binding or throws an exception naming the absent
 * id.
 */
package com.valvodex.modular.databinding;

import com.valvodex.modular.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFilterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView text;

    public ItemFilterBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Fails fast: a missing text view ends in a NullPointerException carrying its resource name,
     * of the form package:id/entry. It never returns a binding with a null field.
     */
    @NonNull
    public static ItemFilterBinding bind(@NonNull View rootView) {
        // Leaving the block reports the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
            if (text == null) {
                break missingId;
            }

            // The passed view must itself be the ConstraintLayout, because it becomes rootLayout
            // by cast; any other root type throws ClassCastException here.
            return new ItemFilterBinding((ConstraintLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
