/*
 * Holds typed references to the views of the fragment_select_add_device layout, so callers can
 * reach them without doing their own lookups. inflate creates the layout's root and hands it to
 * bind, which finds the loading container, device list, toolbar and help image by id and passes
 * them to the constructor. getRoot then returns the root for the fragment to show.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;

public final class FragmentSelectAddDeviceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LoadingContainerView loading;
    @NonNull
    public final RecyclerView rvDevices;
    @NonNull
    public final ComToolBar toolbar;
    public FragmentSelectAddDeviceBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull LoadingContainerView loading,
                                          @NonNull RecyclerView rvDevices,
                                          @NonNull ComToolBar toolbar,
                                          @NonNull ImageView tvHelp) {
        this.rootView = rootView;
        this.loading = loading;
        this.rvDevices = rvDevices;
        this.toolbar = toolbar;
        this.tvHelp = tvHelp;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public final ImageView tvHelp;

  @NonNull
  public static FragmentSelectAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params without adding it; the root is added below only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_select_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAddDeviceBinding bind(@NonNull View rootView) {
    // rootView must be a ConstraintLayout or the cast throws ClassCastException; none of the four
    // lookups is checked for null before the constructor receives it, and each is passed in the
    // constructor's parameter order.
    return new FragmentSelectAddDeviceBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.loading),
        ViewBindings.findChildViewById(rootView, R.id.rv_devices),
        ViewBindings.findChildViewById(rootView, R.id.toolbar),
        ViewBindings.findChildViewById(rootView, R.id.tv_help));
  }
}
