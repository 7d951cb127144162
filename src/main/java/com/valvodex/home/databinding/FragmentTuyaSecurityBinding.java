/*
 * View binding for fragment_tuya_security, which holds a device list, an empty-state include and
 * two ConstraintLayout Group helpers. bind looks up the six ids in a fixed order inside a labeled
 * block and returns only when all are found. The first missing id exits the block and is reported
 * by name through NullPointerException. The ll_empty view is wrapped in a LayoutNoDevicesBinding
 * before the binding is constructed.
 */
package com.valvodex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.home.R;

public final class FragmentTuyaSecurityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Group is a ConstraintLayout helper, so setting its visibility applies to the views it
     * references in the layout.
     */
    @NonNull
    public final Group groupList;
    @NonNull
    public final Group groupNoSupport;
    @NonNull
    public final LayoutNoDevicesBinding llEmpty;
    @NonNull
    public final RecyclerView rvDevices;
    @NonNull
    public final TextView titleView;

    public FragmentTuyaSecurityBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull Group groupList, @NonNull Group groupNoSupport, @NonNull LayoutNoDevicesBinding llEmpty, @NonNull RecyclerView rvDevices, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.groupList = groupList;
        this.groupNoSupport = groupNoSupport;
        this.llEmpty = llEmpty;
        this.rvDevices = rvDevices;
        this.titleView = titleView;
    }

    @NonNull
    public static FragmentTuyaSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTuyaSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tuya_security, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTuyaSecurityBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.group_list;
            Group groupList = ViewBindings.findChildViewById(rootView, id);
            if (groupList == null) {
                break missingId;
            }
            id = R.id.group_no_support;
            Group groupNoSupport = ViewBindings.findChildViewById(rootView, id);
            if (groupNoSupport == null) {
                break missingId;
            }
            id = R.id.ll_empty;
            View llEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyView == null) {
                break missingId;
            }
            // The nested binding is built before rv_devices and title_view are checked, so a later
            // failure discards it.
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
            return new FragmentTuyaSecurityBinding((ConstraintLayout) rootView, contentLayout, groupList, groupNoSupport, llEmpty, rvDevices, titleView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
