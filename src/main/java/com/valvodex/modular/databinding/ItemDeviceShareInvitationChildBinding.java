/*
 * Binds a card item holding an icon and a count text, with a CardView as root. bind finds the icon
 * and then the count text by id and builds the binding; otherwise it throws NullPointerException
 * naming the first view that was missing.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.base.R;

public final class ItemDeviceShareInvitationChildBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView iconView;

    /**
     * Takes the icon before the count, matching the lookup order in bind.
     */
    public ItemDeviceShareInvitationChildBinding(@NonNull CardView rootView, @NonNull ImageView iconView,
            @NonNull TextView countText) {
        this.rootView = rootView;
        this.countText = countText;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceShareInvitationChildBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so if the icon is found but the count is not, the
        // message names R.id.tv_num.
        int id = R.id.iv_icon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if(ivIcon != null) {
            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if(tvNum != null) {
                return new ItemDeviceShareInvitationChildBinding((CardView)rootView, ivIcon, tvNum);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
