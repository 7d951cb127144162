/*
 * Binds a ConstraintLayout row with an icon, a checkable selection icon and a name text view. bind
 * looks the views up in order and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.CheckableImageView;
import com.calverex.smart.bizbundle.initializer.R;

public final class ItemFaceNotifyBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final CheckableImageView selectIcon;

    /**
     * bind passes the icon, the selection view and the name text in this parameter order.
     */
    public ItemFaceNotifyBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView iconImage,
            @NonNull CheckableImageView selectIcon,
            @NonNull TextView nameText
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.selectIcon = selectIcon;
        this.nameText = nameText;
    }

    @NonNull
    public static ItemFaceNotifyBinding bind(@NonNull View rootView) {
        // A single id variable serves both each lookup and the error message, so at the throw it
        // names the id whose lookup failed.
        int id = R.id.iconImage;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);

        if (iconImage != null) {
            id = R.id.iv_select;
            CheckableImageView selectIcon = (CheckableImageView) ViewBindings.findChildViewById(rootView, id);

            if (selectIcon != null) {
                // A root that is not a ConstraintLayout throws ClassCastException here, before
                // tv_name is looked up.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                // tv_name comes from the com.calverex.sdk.log R class, not the imported one.
                id = com.calverex.sdk.log.R.id.tv_name;
                TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);

                if (tvName != null) {
                    return new ItemFaceNotifyBinding(
                            constraintLayout,
                            iconImage,
                            selectIcon,
                            tvName
                    );
                }
            }
        }

        // Reached whenever any of the three lookups returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    // 获取 rootView
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
