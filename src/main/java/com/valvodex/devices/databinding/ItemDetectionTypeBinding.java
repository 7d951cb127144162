/*
 * Binds a ConstraintLayout row with a divider, a selection icon and title and description text
 * views. bind requires each view by id in nested order and throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.sdk.log.R;

public final class ItemDetectionTypeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView selectIcon;

    @NonNull
    public final TextView titleText;

    /**
     * bind passes the divider, icon, title and description in this parameter order.
     */
    public ItemDetectionTypeBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull View divider,
                                     @NonNull ImageView selectIcon,
                                     @NonNull TextView titleText,
                                     @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.divider = divider;
        this.selectIcon = selectIcon;
        this.titleText = titleText;
    }

    /**
     * id is reassigned before each lookup, so at the throw it holds the id whose lookup failed.
     */
    @NonNull
    public static ItemDetectionTypeBinding bind(@NonNull View rootView) {
        int id = R.id.divider;

        // The divider is kept as a plain View, so any view type with this id satisfies the check.
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider != null) {
            // iv_select comes from the com.calverex.smart.bizbundle.initializer R class, unlike
            // the other ids here.
            id = com.calverex.smart.bizbundle.initializer.R.id.iv_select;

            ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, com.calverex.smart.bizbundle.initializer.R.id.iv_select);
            if (ivSelect != null) {

                // A root that is not a ConstraintLayout throws ClassCastException here, before
                // title_text and tv_description are looked up.
                ConstraintLayout rootView1 = (ConstraintLayout) rootView;
                id = R.id.title_text;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
                if (titleText != null) {
                    id = R.id.tv_description;

                    TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_description);
                    if (tvDescription != null) {
                        return new ItemDetectionTypeBinding(rootView1, divider, ivSelect, titleText, tvDescription);
                    }
                }
            }
        }

        // Reached when any lookup returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
