/*
 * View binding for fragment_sub_edge that exposes its root ConstraintLayout plus a Banner, an
 * inner content ConstraintLayout, a header ImageView, a RecyclerView and a TextView. Inflation
 * always happens detached, with an optional addView afterwards, and then goes through bind. bind
 * looks up the five children by id in a fixed order. It either builds the binding with all of them
 * or throws for the first one not found, so a returned binding never holds a null view.
 */
package com.valvodex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.home.R;
import com.youth.banner.Banner;

public final class FragmentSubEdgeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Banner banner;
    /**
     * A ConstraintLayout separate from rootLayout, found as the child content_layout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView headerIconIv;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final TextView textView;

    public FragmentSubEdgeBinding(@NonNull ConstraintLayout rootLayout, @NonNull Banner banner, @NonNull ConstraintLayout contentLayout, @NonNull ImageView headerIconIv, @NonNull RecyclerView recyclerview, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.banner = banner;
        this.contentLayout = contentLayout;
        this.headerIconIv = headerIconIv;
        this.recyclerview = recyclerview;
        this.textView = textView;
    }

    @NonNull
    public static FragmentSubEdgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubEdgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attach false, so bind always sees the layout's own root.
        // attachToParent set to true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sub_edge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubEdgeBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it holds the missing view's id.
        // Lookups run banner, content_layout, header_icon_iv, recyclerview, then text_view, and
        // the first failure ends the search.
        int id = 0;
        missingId: {
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.header_icon_iv;
            ImageView headerIconIv = ViewBindings.findChildViewById(rootView, id);
            if (headerIconIv == null) {
                break missingId;
            }
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }
            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new FragmentSubEdgeBinding((ConstraintLayout) rootView, banner, contentLayout, headerIconIv, recyclerview, textView);
        }
        // getResourceName puts the id's resource name in the message instead of its number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        // The same view as the root passed to bind.
        return rootLayout;
    }
}
