/*
 * Binds a collection-point management row and exposes only the root ConstraintLayout, the picture
 * view and the name text. bind checks seven child ids in order and stops at the first missing one,
 * throwing a NullPointerException with its resource name. Five of the views it finds serve only as
 * presence checks and are discarded. Most ids come from one imported R class, while iv_pic is
 * taken from another package's R class.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.RoundConstraintLayout;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.calverex.drawee.view.DecryptImageView;
import com.calverex.sdk.log.R;

public final class ItemTuyaColPointManageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final DecryptImageView ivPic;

    /**
     * The parameter order puts ivPic before nameText, unlike the field order, so callers pass the
     * picture view second.
     */
    public ItemTuyaColPointManageBinding(@NonNull ConstraintLayout rootView, @NonNull DecryptImageView ivPic, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.ivPic = ivPic;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTuyaColPointManageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run content, iv_edit, iv_pic, swipe_menu, col_point_manage_layout,
            // col_point_manage_move, col_point_manage_name_text; if iv_edit is missing, for
            // example, the exception names iv_edit and nothing later is searched.
            id = R.id.content;
            ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                id = R.id.iv_edit;
                ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivEdit != null) {
                    id = com.calverex.smart.bizbundle.initializer.R.id.iv_pic;
                    DecryptImageView ivPic = (DecryptImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivPic != null) {
                        id = R.id.swipe_menu;
                        EasySwipeMenuLayout llTuya = (EasySwipeMenuLayout) ViewBindings.findChildViewById(rootView, id);
                        if (llTuya != null) {
                            id = R.id.col_point_manage_layout;
                            LinearLayout mLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (mLinearLayout != null) {
                                id = R.id.col_point_manage_move;
                                RoundConstraintLayout move = (RoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (move != null) {
                                    id = R.id.col_point_manage_name_text;
                                    TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (nameText != null) {
                                        // The root is cast only here, after every lookup succeeds,
                                        // so a root that is not a ConstraintLayout fails with
                                        // ClassCastException rather than the missing-view
                                        // exception.
                                        return new ItemTuyaColPointManageBinding((ConstraintLayout) rootView, ivPic, nameText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
