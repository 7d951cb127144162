/*
 * Binds a face filter row: a round frame, a circular avatar image and a selection icon under a
 * ConstraintLayout root. bind looks them up in that order and keeps the id being checked. A null
 * result throws NullPointerException with the resource name of the first missing view.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.baseuslibrary.widget.CircleImageView;
import com.flyco.roundview.RoundFrameLayout;
import com.calverex.smart.bizbundle.initializer.R;

public final class ItemEventFaceFilterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView faceImage;

    @NonNull
    public final RoundFrameLayout frameLayout;

    @NonNull
    public final ImageView selectIcon;

    /**
     * Argument order is root, frame, avatar, selection icon, which matches the order in which bind
     * finds them.
     */
    public ItemEventFaceFilterBinding(@NonNull ConstraintLayout rootView, @NonNull RoundFrameLayout frameLayout,
            @NonNull CircleImageView faceImage, @NonNull ImageView selectIcon) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.faceImage = faceImage;
        this.selectIcon = selectIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEventFaceFilterBinding bind(@NonNull View rootView) {
        // The frame is checked first. For example, if the frame and avatar exist but the selection
        // icon does not, id is R.id.iv_select when the exception is built.
        int id = R.id.frame_layout;
        RoundFrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
        if(frameLayout != null) {
            id = R.id.avatar;
            CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if(ivHead != null) {
                id = R.id.iv_select;
                ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
                if(ivSelect != null) {
                    return new ItemEventFaceFilterBinding((ConstraintLayout)rootView, frameLayout, ivHead,
                            ivSelect);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
