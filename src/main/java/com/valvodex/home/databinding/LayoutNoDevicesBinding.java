/*
 * Binds the empty-devices layout by looking up its child views by id, failing with a
 * NullPointerException that names the first id not found. The root ConstraintLayout is held twice,
 * as rootView and contentLayout, and the add and refresh buttons are kept for callers to use.
 */
package com.valvodex.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;

public final class LayoutNoDevicesBinding implements ViewBinding {

    /**
     * Built by bind, this is the same object as contentLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RoundTextView addButton;

    @NonNull
    public final RoundTextView refreshButton;

    public LayoutNoDevicesBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout contentLayout,
                                  @NonNull RoundTextView addButton,
                                  @NonNull RoundTextView refreshButton) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.addButton = addButton;
        this.refreshButton = refreshButton;
    }

    /**
     * Checks four ids in order; deviceIcon and rightTips must exist but are not kept, while
     * addButton and refreshButton are stored. A missing view breaks out of the labelled block with
     * id still holding that view's id. The root must be a ConstraintLayout, or the cast throws
     * ClassCastException.
     */
    @NonNull
    public static LayoutNoDevicesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = com.valvodex.home.R.id.deviceIcon;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // The root layout doubles as the content layout
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = com.valvodex.home.R.id.addButton;
            RoundTextView addButton = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = com.valvodex.home.R.id.rightTips;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = com.valvodex.home.R.id.refreshButton;
            RoundTextView refreshButton = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            return new LayoutNoDevicesBinding(contentLayout, contentLayout, addButton, refreshButton);
        }

        // Reached only through break; getResourceName turns the failing id into its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
