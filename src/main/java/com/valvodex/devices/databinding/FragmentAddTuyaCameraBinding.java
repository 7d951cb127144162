package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

/**
 * Holds the views of the add-camera screen. Every field is set once in the constructor and never
 * reassigned, so replacing a view means building a new binding.
 */
public final class FragmentAddTuyaCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ViewAddDeviceBleSearchBinding bleSearchBinding;

  @NonNull
  public final ViewAddDeviceBleSearchResultBinding bleSearchResultBinding;

  @NonNull
  public final ViewAddDeviceWifiConnectFailBinding wifiConnectFailBinding;

  @NonNull
  public final ViewAddDeviceWifiConnectingBinding wifiConnectingBinding;

  @NonNull
  public final ViewAddDeviceShowQrcodeBinding showQrcodeBinding;

  @NonNull
  public final ViewAddDeviceWifiSearchBinding wifiSearchBinding;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ComToolBar toolBar;

  /**
   * Each nested binding wraps one included layout. All ten parameters are marked non-null, and the
   * constructor stores them without any check.
   */
  public FragmentAddTuyaCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ViewAddDeviceBleSearchBinding bleSearchBinding,
      @NonNull ViewAddDeviceBleSearchResultBinding bleSearchResultBinding,
      @NonNull ViewAddDeviceWifiConnectFailBinding wifiConnectFailBinding,
      @NonNull ViewAddDeviceWifiConnectingBinding wifiConnectingBinding,
      @NonNull ViewAddDeviceShowQrcodeBinding showQrcodeBinding,
      @NonNull ViewAddDeviceWifiSearchBinding wifiSearchBinding,
      @NonNull ViewFlipper viewFlipper, @NonNull ComToolBar toolBar) {
    this.rootView = rootView;
    this.image = image;
    this.bleSearchBinding = bleSearchBinding;
    this.bleSearchResultBinding = bleSearchResultBinding;
    this.wifiConnectFailBinding = wifiConnectFailBinding;
    this.wifiConnectingBinding = wifiConnectingBinding;
    this.showQrcodeBinding = showQrcodeBinding;
    this.wifiSearchBinding = wifiSearchBinding;
    this.viewFlipper = viewFlipper;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
