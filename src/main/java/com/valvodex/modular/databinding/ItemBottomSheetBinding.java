/*
 * Binds a bottom-sheet list row to its checkbox and label. bind checks the checkbox, the mask
 * layout and the label text in that order, recording the id under test. If one is absent, it
 * throws NullPointerException naming the first missing view. The mask layout must be present but
 * is not kept in a field.
 */
package com.valvodex.modular.databinding;

import com.valvodex.modular.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.RoundConstraintLayout;

public final class ItemBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView labelText;

    public ItemBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
            @NonNull TextView labelText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBottomSheetBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the error message names the view that failed. For
        // example, with the mask missing, the message reports R.id.checkbox_mask.
        int id = R.id.check_box6;
        CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
        if(cbCheck != null) {
            id = R.id.checkbox_mask;
            RoundConstraintLayout rclContainer = ViewBindings.findChildViewById(rootView, id);
            if(rclContainer != null) {
                id = R.id.item_text;
                TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
                if(tvLabel != null) {
                    // The root is cast to ConstraintLayout, so any other root type throws
                    // ClassCastException.
                    return new ItemBottomSheetBinding((ConstraintLayout)rootView, cbCheck, tvLabel);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
