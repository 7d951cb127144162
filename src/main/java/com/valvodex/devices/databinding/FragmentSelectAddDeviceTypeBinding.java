/*
 * Gives typed access to the views of the fragment_select_add_device_type layout. inflate builds
 * the root view, and bind looks up the loading container, device list and toolbar by id inside it.
 * The resulting object keeps those views and the root, and getRoot returns the root.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;

public final class FragmentSelectAddDeviceTypeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LoadingContainerView loading;
    @NonNull
    public final RecyclerView rvDevices;
    @NonNull
    public final ComToolBar toolbar;
    public FragmentSelectAddDeviceTypeBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull LoadingContainerView loading,
                                              @NonNull RecyclerView rvDevices,
                                              @NonNull ComToolBar toolbar) {
        this.rootView = rootView;
        this.loading = loading;
        this.rvDevices = rvDevices;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentSelectAddDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only the root's layout params here; the root is attached by addView
    // below when attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_add_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAddDeviceTypeBinding bind(@NonNull View rootView) {
    // Casts the root to ConstraintLayout, so any other root type throws ClassCastException; the
    // three lookups go to the constructor as found, with no null check.
    return new FragmentSelectAddDeviceTypeBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.loading),
        ViewBindings.findChildViewById(rootView, R.id.rv_devices),
        ViewBindings.findChildViewById(rootView, R.id.toolbar));
  }
}
