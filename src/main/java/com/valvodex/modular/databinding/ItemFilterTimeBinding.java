/*
 * Wraps a ConstraintLayout and its time TextView in a ViewBinding. bind finds the TextView by id
 * beneath the given root and returns the binding, whose getRoot gives back that same root.
 */
package com.valvodex.modular.databinding;

import com.valvodex.modular.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFilterTimeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView timeText;

    public ItemFilterTimeBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView timeText) {
        this.rootLayout = rootLayout;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Either every required view is found and a binding returns, or the method throws. It never
     * hands out a binding whose timeText is null.
     */
    @NonNull
    public static ItemFilterTimeBinding bind(@NonNull View rootView) {
        // Leaving the block reports the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, R.id.time_text);
            if (timeText == null) {
                break missingId;
            }

            // rootView is not looked up but cast, so it must be the ConstraintLayout itself or a
            // ClassCastException is thrown.
            return new ItemFilterTimeBinding((ConstraintLayout) rootView, timeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
