/*
 * Plain view binding for a multi-text selection row. The static bind finds the check image and the
 * two text views under the root and wraps them. The root serves as both rootLayout and container,
 * and getRoot returns it. Nothing here observes data or refreshes views.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;
import com.valvodex.modular.widget.CheckableImageView;

public final class ItemMultiTextSelBinding implements ViewBinding {

    @NonNull
    public final CheckableImageView checkBox;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subTitleView;

    @NonNull
    public final TextView titleView;

    public ItemMultiTextSelBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CheckableImageView checkableImageView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ConstraintLayout constraintLayout2) {
        this.rootLayout = constraintLayout;
        this.checkBox = checkableImageView;
        this.titleView = titleView;
        this.subTitleView = subtitleView;
        this.container = constraintLayout2;
    }

    @NonNull
    public static ItemMultiTextSelBinding bind(@NonNull View view) {
        // id always holds the id currently being looked up, so the exception names the first view
        // that is missing. For example, if title_text is absent, the search stops after
        // check_image and reports title_text's resource name.
        int id = R.id.check_image;
        CheckableImageView checkableImageView = (CheckableImageView) ViewBindings.findChildViewById(view, id);
        if (checkableImageView != null) {
            id = R.id.title_text;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                id = R.id.subtitle_text;
                TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, id);
                if (subtitleView != null) {
                    // The root must be a ConstraintLayout or the cast throws; it serves as both
                    // rootLayout and container.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    return new ItemMultiTextSelBinding(constraintLayout, checkableImageView, titleView, subtitleView, constraintLayout);
                }
            }
        }
        // Reached only when one of the three lookups returned null; the message adds that view's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout given as the root, which is the same object as container.
        return this.rootLayout;
    }
}
