/*
 * Binds a LinearLayout row with an icon and two stacked texts. bind checks the icon, the top text
 * and the bottom text in that order, setting id before each lookup. The first missing view aborts
 * with its resource name; on success the row itself becomes rootLayout.
 */
package com.valvodex.modular.databinding;

import com.valvodex.modular.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGuideRvBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView tvGuideTop;

    @NonNull
    public final TextView tvGuideBottom;

    /**
     * Parameters map to fields by position: titleText is stored as tvGuideTop and subtitleText as
     * tvGuideBottom.
     */
    public ItemGuideRvBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.tvGuideTop = titleText;
        this.tvGuideBottom = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemGuideRvBinding bind(@NonNull View rootView) {
        // Leaving the block reports the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.icon_image);
            if (iconImage == null) {
                break missingId;
            }

            // If the icon lookup succeeds but tv_guide_top is missing, the break happens after id
            // was reassigned, so the message reports tv_guide_top and not icon_image.
            id = R.id.tv_guide_top;
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_guide_top);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_guide_bottom;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.tv_guide_bottom);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a LinearLayout throws
            // ClassCastException.
            return new ItemGuideRvBinding((LinearLayout) rootView, iconImage, titleText,
                    subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
