/*
 * Gives typed access to a LinearLayout row with two images and two texts. bind looks up four
 * children by id in a fixed order, builds the binding from them plus the root, and throws on the
 * first id it cannot find.
 */
package com.valvodex.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.bizbundle.initializer.R;

public final class ItemSecurityChildListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView ivPic;
    @NonNull
    public final LinearLayout rootContainer;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView tvName;

    /**
     * bind passes the same LinearLayout as both rootView and rootLayout, so the fields rootLayout
     * and rootContainer refer to one view; the field textView receives the child whose id is
     * tv_mode.
     */
    public ItemSecurityChildListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull ImageView ivPic, @NonNull LinearLayout rootLayout, @NonNull TextView textView, @NonNull TextView tvName) {
        this.rootLayout = rootView;
        this.imageView = imageView;
        this.ivPic = ivPic;
        this.rootContainer = rootLayout;
        this.textView = textView;
        this.tvName = tvName;
    }

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ItemSecurityChildListBinding bind(@NonNull View rootView) {
        String missingId;
        int id = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            missingId = rootView.getResources().getResourceName(id);
        } else {
            int id2 = R.id.iv_pic;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id2);
            if (imageView2 == null) {
                missingId = rootView.getResources().getResourceName(id2);
            } else {
                // The root is cast, not looked up, so a root that is not a LinearLayout throws
                // ClassCastException here, before tv_mode and tv_name are checked.
                LinearLayout linearLayout = (LinearLayout) rootView;
                int id3 = R.id.tv_mode;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id3);
                if (textView == null) {
                    missingId = rootView.getResources().getResourceName(id3);
                } else {
                    // The tv_name id comes from a different R class than the other three ids.
                    int id4 = com.calverex.sdk.log.R.id.tv_name;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id4);
                    if (textView2 != null) {
                        return new ItemSecurityChildListBinding(linearLayout, imageView, imageView2, linearLayout, textView, textView2);
                    }
                    missingId = rootView.getResources().getResourceName(id4);
                }
            }
        }
        // Example: with imageView and iv_pic found but tv_mode absent, missingId holds tv_mode's
        // resource name and tv_name is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
