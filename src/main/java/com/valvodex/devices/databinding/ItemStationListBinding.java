/*
 * Binds a station list row: bind casts the root to ConstraintLayout, finds the child with id
 * status_text and stores it in nameText; when that child is absent it throws a
 * NullPointerException naming status_text.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Row binding: the root must be a ConstraintLayout with a nameText child.
 */
public final class ItemStationListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView nameText;

    public ItemStationListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStationListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Casting first means a root of another type fails with ClassCastException before the
            // lookup runs.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            // The view stored as nameText is the one with id status_text.
            id = R.id.status_text;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
                return new ItemStationListBinding(constraintLayout, nameText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
