/*
 * Binds a face list row to its circular avatar, a selection icon and a name text under a
 * ConstraintLayout root. bind checks those three in order and throws NullPointerException naming
 * the first one missing; otherwise it constructs the binding.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.baseuslibrary.widget.CircleImageView;
import com.calverex.smart.bizbundle.initializer.R;

public final class ItemFaceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView faceImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView selectIcon;

    /**
     * Parameters run root, avatar, selection icon, name, the same order bind uses.
     */
    public ItemFaceBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView faceImage,
            @NonNull ImageView selectIcon, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.faceImage = faceImage;
        this.selectIcon = selectIcon;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFaceBinding bind(@NonNull View rootView) {
        int id = R.id.avatar;
        CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
        if(ivHead != null) {
            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if(ivSelect != null) {
                // The name id comes from a different R class than the other two ids. If the name
                // text is absent, the missing-view message is built from this id.
                id = com.calverex.sdk.log.R.id.tv_name;
                TextView tvName = ViewBindings.findChildViewById(rootView, id);
                if(tvName != null) {
                    return new ItemFaceBinding((ConstraintLayout)rootView, ivHead, ivSelect, tvName);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
