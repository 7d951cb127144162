/*
 * Binds a collection-point row whose root is a FrameLayout, exposing the door content layout, the
 * door image and the name text. bind searches four ids in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.RoundConstraintLayout;
import com.calverex.drawee.view.DecryptImageView;

public final class ItemTuyaCollectionPointBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout doorContent;

    @NonNull
    public final DecryptImageView ivDoor;

    @NonNull
    public final TextView tvName;

    public ItemTuyaCollectionPointBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout doorContent, @NonNull DecryptImageView ivDoor, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.doorContent = doorContent;
        this.ivDoor = ivDoor;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTuyaCollectionPointBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before each lookup, so the exception at the end reports the id that
            // was last tried.
            id = R.id.door_content;
            ConstraintLayout doorContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (doorContent != null) {
                id = R.id.iv_door;
                DecryptImageView ivDoor = (DecryptImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivDoor != null) {
                    // m_round_constraint_layout must be present for bind to succeed, yet its
                    // reference is dropped once the check passes.
                    id = R.id.m_round_constraint_layout;
                    RoundConstraintLayout mRoundConstraintLayout = (RoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (mRoundConstraintLayout != null) {
                        id = R.id.tv_name;
                        TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvName != null) {
                            // The FrameLayout cast runs only after every child is found, so a root
                            // of another type raises ClassCastException rather than the
                            // missing-view error.
                            return new ItemTuyaCollectionPointBinding((FrameLayout) rootView, doorContent, ivDoor, tvName);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
