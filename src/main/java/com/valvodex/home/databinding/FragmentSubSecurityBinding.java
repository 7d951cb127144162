/*
 * View binding for fragment_sub_security. inflate creates the tree, and bind looks up five
 * required children by id, wrapping the ll_empty include in a LayoutNoDevicesBinding. Both inflate
 * overloads end in bind, which also serves a view inflated elsewhere. The lookup stops at the
 * first missing child and throws NullPointerException naming that id.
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


public final class FragmentSubSecurityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView arrowDown;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LayoutNoDevicesBinding llEmpty;
    @NonNull
    public final RecyclerView rvDevices;
    @NonNull
    public final TextView titleView;

    public FragmentSubSecurityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowDown, @NonNull ConstraintLayout contentLayout, @NonNull LayoutNoDevicesBinding llEmpty, @NonNull RecyclerView rvDevices, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.arrowDown = arrowDown;
        this.contentLayout = contentLayout;
        this.llEmpty = llEmpty;
        this.rvDevices = rvDevices;
        this.titleView = titleView;
    }

    @NonNull
    public static FragmentSubSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sub_security, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubSecurityBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.arrow_down;
            ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
            if (arrowDown == null) {
                break missingId;
            }
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.ll_empty;
            View llEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyView == null) {
                break missingId;
            }
            // The nested binding is built before rv_devices and title_view are checked, so a later
            // failure discards it along with the rest.
            LayoutNoDevicesBinding llEmpty = LayoutNoDevicesBinding.bind(llEmptyView);
            id = R.id.rv_devices;
            RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
            if (rvDevices == null) {
                break missingId;
            }
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            return new FragmentSubSecurityBinding((ConstraintLayout) rootView, arrowDown, contentLayout, llEmpty, rvDevices, titleView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
