/*
 * Binds a ConstraintLayout row containing an arrow, a checkable switch icon and two text views,
 * and requires a Barrier as well. bind looks each id up in nested order, with ids from two R
 * classes, and throws a NullPointerException naming the first one it cannot find.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.CheckableImageView;
import com.calverex.sdk.home.R;

public final class ItemCommondMultiTextArrowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final CheckableImageView switchIcon;

    @NonNull
    public final TextView titleText;

    /**
     * The tvContent argument is stored in subtitleText.
     */
    public ItemCommondMultiTextArrowBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ImageView arrowIcon,
                                             @NonNull CheckableImageView switchIcon,
                                             @NonNull TextView titleText,
                                             @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.switchIcon = switchIcon;
        this.titleText = titleText;
        this.subtitleText = tvContent;
    }

    /**
     * id starts at barrier and is reassigned before each later lookup, so at the throw it holds
     * the id whose lookup returned null.
     */
    @NonNull
    public static ItemCommondMultiTextArrowBinding bind(@NonNull View rootView) {
        int id = R.id.barrier;

        // The barrier must exist, but it is not stored in the binding.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier);
        if (barrier != null) {

            // A root that is not a ConstraintLayout throws ClassCastException here, after the
            // barrier check and before the remaining lookups.
            ConstraintLayout root = (ConstraintLayout) rootView;
            // The arrow and switch ids come from the com.calverex.sdk.log R class; label_text and
            // tv_content come from the imported one.
            id = com.calverex.sdk.log.R.id.iv_arrow;

            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, com.calverex.sdk.log.R.id.iv_arrow);
            if (ivArrow != null) {
                id = com.calverex.sdk.log.R.id.iv_switch;

                CheckableImageView ivSwitch = (CheckableImageView) ViewBindings.findChildViewById(rootView, com.calverex.sdk.log.R.id.iv_switch);
                if (ivSwitch != null) {
                    id = R.id.label_text;

                    TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_text);
                    if (labelText != null) {
                        id = R.id.tv_content;

                        TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_content);
                        if (tvContent != null) {
                            // label_text fills titleText and tv_content fills subtitleText.
                            return new ItemCommondMultiTextArrowBinding(root, ivArrow, ivSwitch, labelText, tvContent);
                        }
                    }
                }
            }
        }

        // Reached when any nested lookup returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
