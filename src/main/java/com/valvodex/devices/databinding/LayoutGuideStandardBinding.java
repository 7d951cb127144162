/*
 * Binds the standard guide layout. inflate creates it with no parent and finds an icon, a title, a
 * description and a content-title text view. It returns the binding, or throws
 * NullPointerException naming the first view it could not find.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

public final class LayoutGuideStandardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView tvContentTit;
    public LayoutGuideStandardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull TextView tvContentTit) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.tvContentTit = tvContentTit;
    }

    /**
     * The view is inflated without a parent, so it is never attached and gets no parent layout
     * params.
     */
    @NonNull
    public static LayoutGuideStandardBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layout_guide_standard, null, false);
        // n tracks the id being looked up, and each nested check advances only when the previous
        // view was found, so n names the first missing view. Example: if only the icon and title
        // exist, the message names R.id.tv_guide_description.
        int n = R.id.iv_guide_icon;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, n);
        if (iconImage != null) {
            n = R.id.tv_guide_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, n);
            if (titleText != null) {
                n = R.id.tv_guide_description;
                TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, n);
                if (descriptionText != null) {
                    n = R.id.tv_content_tit;
                    TextView tvContentTit = (TextView) ViewBindings.findChildViewById(view, n);
                    if (tvContentTit != null) {
                        // The cast requires the layout root to be a ConstraintLayout.
                        return new LayoutGuideStandardBinding((ConstraintLayout) view, iconImage, titleText, descriptionText, tvContentTit);
                    }
                }
            }
        }
        String s = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(s));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
