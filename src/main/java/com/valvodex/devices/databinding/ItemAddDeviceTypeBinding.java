/*
 * Binds a ShadowLayout list item holding an image and two text views, taking ids from more than
 * one generated R class. bind throws a NullPointerException naming the first id it cannot find.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.calverex.smart.bizbundle.initializer.R;

public final class ItemAddDeviceTypeBinding implements ViewBinding {

    @NonNull
    public final ShadowLayout rootView;

    @NonNull
    public final TextView deviceTypeText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView labelText;

    /**
     * bind passes the views in the order image, label and device type, while the fields are
     * declared in a different order.
     */
    public ItemAddDeviceTypeBinding(@NonNull ShadowLayout rootView,
                                     @NonNull ImageView imageView,
                                     @NonNull TextView labelText,
                                     @NonNull TextView deviceTypeText) {
        this.rootView = rootView;
        this.deviceTypeText = deviceTypeText;
        this.imageView = imageView;
        this.labelText = labelText;
    }

    /**
     * id is updated before each later lookup, so at the throw it names the view whose lookup
     * failed, starting with R.id.imageView.
     */
    @NonNull
    public static ItemAddDeviceTypeBinding bind(@NonNull View rootView) {
        int id = R.id.imageView;
        
        // This first view is only checked, not stored. The stored imageView comes from id
        // R.id.image_view_477.
        if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView) != null) {

            // image_view_477 is the view that fills the imageView field.
            id = R.id.image_view_477;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view_477);
            if (imageView != null) {

                // A root that is not a ShadowLayout throws ClassCastException here, before
                // label_text and tv_device_type are looked up.
                ShadowLayout shadowLayout = (ShadowLayout) rootView;
                id = R.id.label_text;
                TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_text);
                if (labelText != null) {

                    // This id comes from the com.calverex.sdk.log R class, not the R class
                    // imported for the other ids.
                    id = com.calverex.sdk.log.R.id.tv_device_type;
                    TextView deviceTypeText = (TextView) ViewBindings.findChildViewById(rootView, com.calverex.sdk.log.R.id.tv_device_type);
                    if (deviceTypeText != null) {
                        return new ItemAddDeviceTypeBinding(shadowLayout, imageView, labelText, deviceTypeText);
                    }
                }
            }
        }

        // Reached whenever any nested lookup returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
