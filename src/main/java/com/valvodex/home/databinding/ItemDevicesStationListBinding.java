/*
 * View binding for a station list item. It finds seven children of the root by id, stores five of
 * them along with the root cast to ConstraintLayout, and throws with the missing id's resource
 * name when any lookup returns null. bind uses the nested lookup pattern of the device list
 * binding, with i set to each id just before that id is looked up.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDevicesStationListBinding implements ViewBinding {
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView ivHelp;
    @NonNull
    public final RecyclerView stationList;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ConstraintLayout root;

    public ItemDevicesStationListBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivHelp, @NonNull RecyclerView stationList, @NonNull ImageView arrowImage, @NonNull TextView nameText, @NonNull TextView statusText) {
        this.root = root;
        this.ivHelp = ivHelp;
        this.stationList = stationList;
        this.arrowImage = arrowImage;
        this.nameText = nameText;
        this.statusText = statusText;
    }

    @NonNull
    public static ItemDevicesStationListBinding bind(@NonNull View view) {
        int i = R.id.iv_help;
        ImageView ivHelp = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_help);
        if (ivHelp != null) {
            i = R.id.image_view7;
            // image_view7, and later constraint_layout2, must exist but are not kept.
            if (((ImageView) ViewBindings.findChildViewById(view, R.id.image_view7)) != null) {
                // The root cast sits between the second and third lookups. A root of another type
                // therefore throws ClassCastException only after iv_help and image_view7 are
                // found, and before station_list is looked up.
                ConstraintLayout root = (ConstraintLayout) view;
                i = R.id.station_list;
                RecyclerView stationList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.station_list);
                if (stationList != null) {
                    i = R.id.arrow_image;
                    ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(view, R.id.arrow_image);
                    if (arrowImage != null) {
                        i = R.id.constraint_layout2;
                        if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout2)) != null) {
                            i = R.id.name_text2;
                            TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.name_text2);
                            if (nameText != null) {
                                i = R.id.status_text;
                                TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.status_text);
                                if (statusText != null) {
                                    // arrowImage and ivHelp are both ImageView, and nameText and
                                    // statusText are both TextView, so swapping either pair
                                    // compiles but binds the wrong views.
                                    return new ItemDevicesStationListBinding(root, ivHelp, stationList, arrowImage, nameText, statusText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
