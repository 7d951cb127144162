package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

/**
 * Binding for the add-device page. It holds five sub-views (BLE search, BLE result, Wi-Fi fail,
 * Wi-Fi connecting, Wi-Fi search) as nested bindings, plus a ViewFlipper and a toolbar.
 */
public final class FragmentAddDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ViewAddDeviceBleSearchBinding bleSearchView;

  @NonNull
  public final ViewAddDeviceBleSearchResultBinding bleSearchResultView;

  @NonNull
  public final ViewAddDeviceWifiConnectFailBinding wifiConnectFailView;

  @NonNull
  public final ViewAddDeviceWifiConnectingBinding wifiConnectingView;

  @NonNull
  public final ViewAddDeviceWifiSearchBinding wifiSearchView;

  /**
   * The flipper is kept apart from the nested bindings passed alongside it.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ComToolBar toolBar;

  /**
   * The parameters follow the field declaration order, so callers pass the five nested bindings
   * between backImage and viewFlipper.
   */
  public FragmentAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull ViewAddDeviceBleSearchBinding bleSearchView,
      @NonNull ViewAddDeviceBleSearchResultBinding bleSearchResultView,
      @NonNull ViewAddDeviceWifiConnectFailBinding wifiConnectFailView,
      @NonNull ViewAddDeviceWifiConnectingBinding wifiConnectingView,
      @NonNull ViewAddDeviceWifiSearchBinding wifiSearchView, @NonNull ViewFlipper viewFlipper,
      @NonNull ComToolBar toolBar) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.bleSearchView = bleSearchView;
    this.bleSearchResultView = bleSearchResultView;
    this.wifiConnectFailView = wifiConnectFailView;
    this.wifiConnectingView = wifiConnectingView;
    this.wifiSearchView = wifiSearchView;
    this.viewFlipper = viewFlipper;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
