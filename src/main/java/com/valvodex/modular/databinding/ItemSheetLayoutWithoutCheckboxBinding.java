/*
 * Binds a ConstraintLayout list row that keeps only its item TextView. bind still requires a
 * RoundConstraintLayout with the checkbox_mask id and throws if it is missing, even though the
 * binding keeps no reference to it.
 */
package com.valvodex.modular.databinding;

import com.valvodex.modular.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.RoundConstraintLayout;

public final class ItemSheetLayoutWithoutCheckboxBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView itemText;

    public ItemSheetLayoutWithoutCheckboxBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView itemText) {
        this.rootLayout = rootLayout;
        this.itemText = itemText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemSheetLayoutWithoutCheckboxBinding bind(@NonNull View rootView) {
        // Leaving the block reports the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.checkbox_mask;
            // The mask is found only to prove it exists; the reference is dropped once this check
            // passes.
            RoundConstraintLayout checkboxMask = ViewBindings.findChildViewById(rootView, R.id.checkbox_mask);
            if (checkboxMask == null) {
                break missingId;
            }

            // The mask is checked before the text, so a row missing both views reports
            // checkbox_mask.
            id = R.id.item_text;
            TextView itemText = ViewBindings.findChildViewById(rootView, R.id.item_text);
            if (itemText == null) {
                break missingId;
            }

            // The root becomes rootLayout by cast, and the item text is the only child passed on.
            return new ItemSheetLayoutWithoutCheckboxBinding((ConstraintLayout) rootView, itemText
                    );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
