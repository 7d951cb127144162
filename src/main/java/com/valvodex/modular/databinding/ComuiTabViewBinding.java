package com.valvodex.modular.databinding;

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

    /**
     * Takes the root last, unlike the other bindings here.
     */
    public ComuiTabViewBinding(@NonNull ImageView imageView, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
        this.iconImage = imageView;
        this.titleText = textView;
    }

    /**
     * view is cast before any lookup. A root of another type fails with ClassCastException, not
     * with the missing-view error.
     */
    @NonNull
    public static ComuiTabViewBinding bind(@NonNull View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i tracks the ID being checked, so the exception names the first lookup that was null.
        int i = 2131363896;
        // The RoundTextView must be present but is not stored.
        if (((RoundTextView) ViewBindings.findChildViewById(view, 2131363896)) != null) {
            i = 2131363899;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131363899);
            if (imageView != null) {
                i = 2131363901;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363901);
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
