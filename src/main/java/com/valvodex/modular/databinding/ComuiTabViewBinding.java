/*
 * View binding for a tab item with an icon and a title. bind checks that the badge, icon and title
 * children exist and throws with the name of the first one that is missing.
 */
package com.valvodex.modular.databinding;

import com.valvodex.modular.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;

public final class ComuiTabViewBinding implements ViewBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    public ComuiTabViewBinding(@NonNull ImageView imageView, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
        this.iconImage = imageView;
        this.titleText = textView;
    }

    @NonNull
    public static ComuiTabViewBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException instead of the missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i tracks the id being checked. For example, if the badge exists but the icon does not, i
        // is comui_tab_icon_image when the throw runs.
        int i = R.id.comui_tab_badge;
        // The badge must be present but is not stored in the binding.
        if (((RoundTextView) ViewBindings.findChildViewById(view, R.id.comui_tab_badge)) != null) {
            i = R.id.comui_tab_icon_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.comui_tab_icon_image);
            if (imageView != null) {
                i = R.id.comui_tab_title_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.comui_tab_title_text);
                if (textView != null) {
                    return new ComuiTabViewBinding(imageView, textView, constraintLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
