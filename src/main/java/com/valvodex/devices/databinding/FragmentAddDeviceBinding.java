/*
 * Binds the add-device fragment: a help icon, a ViewFlipper, a toolbar and five included pages for
 * Bluetooth search, its results, Wi-Fi search, connecting and connection failure. Inflation goes
 * through bind(), which checks each view in field order and wraps each included page's root in its
 * own binding class as soon as it is found. The first view not found ends the labeled block, and
 * the method throws a NullPointerException naming that id instead of building a binding.
 */
package com.valvodex.devices.databinding;

import androidx.annotation.Nullable;
import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentAddDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ViewAddDeviceBleSearchBinding layoutBleSearch;

  @NonNull
  public final ViewAddDeviceBleSearchResultBinding bleResult;

  @NonNull
  public final ViewAddDeviceWifiConnectFailBinding layoutWifiConnectFail;

  @NonNull
  public final ViewAddDeviceWifiConnectingBinding layoutWifiConnecting;

  @NonNull
  public final ViewAddDeviceWifiSearchBinding layoutWifiSearch;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final ComToolBar toolbar;

  /**
   * The parameters follow the field declaration order, so callers pass the five nested bindings
   * between ivHelp and flipper.
   */
  public FragmentAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHelp, @NonNull ViewAddDeviceBleSearchBinding layoutBleSearch,
      @NonNull ViewAddDeviceBleSearchResultBinding bleResult,
      @NonNull ViewAddDeviceWifiConnectFailBinding layoutWifiConnectFail,
      @NonNull ViewAddDeviceWifiConnectingBinding layoutWifiConnecting,
      @NonNull ViewAddDeviceWifiSearchBinding layoutWifiSearch, @NonNull ViewFlipper flipper,
      @NonNull ComToolBar toolbar) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.layoutBleSearch = layoutBleSearch;
    this.bleResult = bleResult;
    this.layoutWifiConnectFail = layoutWifiConnectFail;
    this.layoutWifiConnecting = layoutWifiConnecting;
    this.layoutWifiSearch = layoutWifiSearch;
    this.flipper = flipper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root to parent only when asked; attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a break leaves the block it still names the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }
      id = R.id.layout_ble_search;
      View layoutBleSearchView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBleSearchView == null) {
        break missingId;
      }
      // The nested binding is created right after its root is found, before the remaining views
      // are checked.
      ViewAddDeviceBleSearchBinding layoutBleSearch = ViewAddDeviceBleSearchBinding.bind(layoutBleSearchView);
      id = R.id.ble_result;
      View bleResultView = ViewBindings.findChildViewById(rootView, id);
      if (bleResultView == null) {
        break missingId;
      }
      ViewAddDeviceBleSearchResultBinding bleResult = ViewAddDeviceBleSearchResultBinding.bind(bleResultView);
      id = R.id.layout_wifi_connect_fail;
      View layoutWifiConnectFailView = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiConnectFailView == null) {
        break missingId;
      }
      ViewAddDeviceWifiConnectFailBinding layoutWifiConnectFail = ViewAddDeviceWifiConnectFailBinding.bind(layoutWifiConnectFailView);
      id = R.id.layout_wifi_connecting;
      View layoutWifiConnectingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiConnectingView == null) {
        break missingId;
      }
      ViewAddDeviceWifiConnectingBinding layoutWifiConnecting = ViewAddDeviceWifiConnectingBinding.bind(layoutWifiConnectingView);
      id = R.id.layout_wifi_search;
      View layoutWifiSearchView = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiSearchView == null) {
        break missingId;
      }
      ViewAddDeviceWifiSearchBinding layoutWifiSearch = ViewAddDeviceWifiSearchBinding.bind(layoutWifiSearchView);
      // Only the first missing id is reported; for example, if both ble_result and toolbar are
      // absent, the message names ble_result.
      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }
      id = R.id.toolbar;
      ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only when all eight lookups succeeded; the root must be a ConstraintLayout for
      // this cast.
      return new FragmentAddDeviceBinding((ConstraintLayout) rootView, ivHelp, layoutBleSearch, bleResult, layoutWifiConnectFail, layoutWifiConnecting, layoutWifiSearch, flipper, toolbar);
    }
    // Turns the last tried id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
