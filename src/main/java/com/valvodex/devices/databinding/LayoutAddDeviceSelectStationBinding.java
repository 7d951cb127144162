/*
 * Binds a layout holding one RecyclerView of devices under a ConstraintLayout root. Both inflate
 * overloads pass the new view to bind, which throws NullPointerException if rv_devices is absent.
 */
package com.valvodex.devices.databinding;

import androidx.annotation.Nullable;
import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutAddDeviceSelectStationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView rvDevices;
    public LayoutAddDeviceSelectStationBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvDevices) {
        this.rootView = rootView;
        this.rvDevices = rvDevices;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static LayoutAddDeviceSelectStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. The root is added to it by hand when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static LayoutAddDeviceSelectStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_device_select_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddDeviceSelectStationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }
      return new LayoutAddDeviceSelectStationBinding((ConstraintLayout) rootView, rvDevices);
    }
    // The message names rv_devices, the only id this layout requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
