/*
 * View binding for fragment_tuya_event. inflate builds the tree, and bind collects the title area,
 * the image, the refresh wrapper and the event list into final fields. bind checks the five ids
 * one at a time and throws NullPointerException naming the first one not found, so a returned
 * binding always has all five. Both inflate overloads go through bind.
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

import com.drake.brv.PageRefreshLayout;
import com.valvodex.home.R;

public final class FragmentTuyaEventBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final PageRefreshLayout page;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RecyclerView tuyaRvEvent;

    public FragmentTuyaEventBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull PageRefreshLayout page, @NonNull ConstraintLayout titleLayout, @NonNull TextView titleView, @NonNull RecyclerView tuyaRvEvent) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.page = page;
        this.titleLayout = titleLayout;
        this.titleView = titleView;
        this.tuyaRvEvent = tuyaRvEvent;
    }

    @NonNull
    public static FragmentTuyaEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTuyaEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tuya_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTuyaEventBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.page;
            PageRefreshLayout page = ViewBindings.findChildViewById(rootView, id);
            if (page == null) {
                break missingId;
            }
            id = R.id.title_layout;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.tuya_rv_event;
            RecyclerView tuyaRvEvent = ViewBindings.findChildViewById(rootView, id);
            if (tuyaRvEvent == null) {
                break missingId;
            }
            // The argument order must match the constructor's parameters, since several of them
            // share a type.
            return new FragmentTuyaEventBinding((ConstraintLayout) rootView, imageView, page, titleLayout, titleView, tuyaRvEvent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
