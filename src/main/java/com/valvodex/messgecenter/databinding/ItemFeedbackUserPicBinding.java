/*
 * Resolves the two image views of a feedback picture row inside a ConstraintLayout root and
 * exposes them as final fields. bind looks them up by id and fails fast with an exception that
 * names the first id it could not find.
 */
package com.valvodex.messgecenter.databinding;

import com.valvodex.messgecenter.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ItemFeedbackUserPic databinding
 */
public final class ItemFeedbackUserPicBinding implements ViewBinding {

    /**
     * root layout
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * first image view
     */
    @NonNull
    public final ImageView firstImage;

    /**
     * second image view
     */
    @NonNull
    public final ImageView secondImage;

    /**
     * constructor
     */
    public ItemFeedbackUserPicBinding(@NonNull ConstraintLayout _rootLayout, @NonNull ImageView firstImage, @NonNull ImageView secondImage) {
        // The root passed in here is what getRoot returns.
        rootLayout = _rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    /**
     * @return root view data
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * @param view bind root view
     */
    @NonNull
    public static ItemFeedbackUserPicBinding bind(@NonNull View view) {
        int id;
        id = R.id.first_image;
        // Both children are required. The second lookup runs only after the first one succeeds.
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (firstImage != null) {
            id = R.id.second_image;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (secondImage != null) {
                return new ItemFeedbackUserPicBinding((ConstraintLayout) view, firstImage, secondImage);
            }
        }
        // The variable id still holds the last id tried. For example, if first_image is found but
        // second_image is not, the message names second_image. Separately, casting the root to
        // ConstraintLayout throws ClassCastException if the root is any other layout type.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
