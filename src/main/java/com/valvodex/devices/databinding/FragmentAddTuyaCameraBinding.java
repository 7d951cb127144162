/*
 * Holds typed references to the views of the fragment_add_tuya_camera layout: a help icon, six
 * included sub-layouts each wrapped in its own binding, a ViewFlipper and a ComToolBar. inflate
 * creates the view tree and hands its root to bind, and bind can also be called on a tree that
 * already exists. bind looks each child up by id in a fixed order and stops at the first one that
 * is absent, throwing an exception that names that id. When every view is found, it passes them
 * all to the constructor, which only stores the references.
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

public final class FragmentAddTuyaCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHelp;

  /**
   * This field and the five other layout fields hold nested bindings that bind builds from the
   * included views, not the raw views themselves.
   */
  @NonNull
  public final ViewAddDeviceBleSearchBinding layoutBleSearch;

  @NonNull
  public final ViewAddDeviceBleSearchResultBinding layoutBleSearchResult;

  @NonNull
  public final ViewAddDeviceWifiConnectFailBinding layoutWifiConnectFail;

  @NonNull
  public final ViewAddDeviceWifiConnectingBinding layoutWifiConnecting;

  @NonNull
  public final ViewAddDeviceShowQrcodeBinding layoutShowQrcode;

  @NonNull
  public final ViewAddDeviceWifiSearchBinding layoutWifiSearch;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ComToolBar toolbar;

  public FragmentAddTuyaCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHelp,
      @NonNull ViewAddDeviceBleSearchBinding layoutBleSearch,
      @NonNull ViewAddDeviceBleSearchResultBinding layoutBleSearchResult,
      @NonNull ViewAddDeviceWifiConnectFailBinding layoutWifiConnectFail,
      @NonNull ViewAddDeviceWifiConnectingBinding layoutWifiConnecting,
      @NonNull ViewAddDeviceShowQrcodeBinding layoutShowQrcode,
      @NonNull ViewAddDeviceWifiSearchBinding layoutWifiSearch,
      @NonNull ViewFlipper viewFlipper, @NonNull ComToolBar toolbar) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.layoutBleSearch = layoutBleSearch;
    this.layoutBleSearchResult = layoutBleSearchResult;
    this.layoutWifiConnectFail = layoutWifiConnectFail;
    this.layoutWifiConnecting = layoutWifiConnecting;
    this.layoutShowQrcode = layoutShowQrcode;
    this.layoutWifiSearch = layoutWifiSearch;
    this.viewFlipper = viewFlipper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same ConstraintLayout that bind received, which is the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static FragmentAddTuyaCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, and the root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTuyaCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params, and attach is always false.
    // Attaching with true would make the inflater return the parent instead, and bind must receive
    // the layout's own root.
    View root = inflater.inflate(R.layout.fragment_add_tuya_camera, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTuyaCameraBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it identifies the missing
    // view.
    int id;
    // Any null lookup breaks out of this labelled block to the throw below, so reaching the return
    // means every view was found.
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
      // The included view is wrapped in its own binding before the next lookup runs. Any exception
      // from that nested bind propagates out of this method unchanged.
      ViewAddDeviceBleSearchBinding layoutBleSearch = ViewAddDeviceBleSearchBinding.bind(layoutBleSearchView);
      id = R.id.layout_ble_search_result;
      View layoutBleSearchResultView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBleSearchResultView == null) {
        break missingId;
      }
      ViewAddDeviceBleSearchResultBinding layoutBleSearchResult = ViewAddDeviceBleSearchResultBinding.bind(layoutBleSearchResultView);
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
      id = R.id.layout_show_qrcode;
      View layoutShowQrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowQrcodeView == null) {
        break missingId;
      }
      ViewAddDeviceShowQrcodeBinding layoutShowQrcode = ViewAddDeviceShowQrcodeBinding.bind(layoutShowQrcodeView);
      id = R.id.layout_wifi_search;
      View layoutWifiSearchView = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiSearchView == null) {
        break missingId;
      }
      ViewAddDeviceWifiSearchBinding layoutWifiSearch = ViewAddDeviceWifiSearchBinding.bind(layoutWifiSearchView);
      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }
      id = R.id.toolbar;
      ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout, so a tree with a root of any other type fails here
      // with ClassCastException.
      return new FragmentAddTuyaCameraBinding((ConstraintLayout) rootView, ivHelp, layoutBleSearch, layoutBleSearchResult, layoutWifiConnectFail, layoutWifiConnecting, layoutShowQrcode, layoutWifiSearch, viewFlipper, toolbar);
    }
    // Example: if view_flipper and toolbar are both absent, the block exits at view_flipper. id
    // still equals R.id.view_flipper, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
