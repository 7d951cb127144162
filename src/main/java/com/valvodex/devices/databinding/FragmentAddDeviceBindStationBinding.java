/*
 * Binds the bind-station fragment: a help icon, a ViewFlipper, a toolbar and three included pages
 * (failed, binding in progress, select station), each wrapped in its own nested binding built from
 * the page's root view. bind() looks the views up in a fixed order. At the first one missing, it
 * leaves the labeled block and throws with that view's resource name. Both inflate overloads end
 * in bind(), so an instance made through them has all seven views present.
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

/** 添加设备关联主机页面 */
public final class FragmentAddDeviceBindStationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHelp;

  /** 失败界面布局 */
  @NonNull
  public final LayoutAddDeviceBindStationFailedBinding failedLayout;

  /** 关联中界面布局 */
  @NonNull
  public final LayoutAddDeviceBindingStationBinding bindingLayout;

  /** 选择主机界面布局 */
  @NonNull
  public final LayoutAddDeviceSelectStationBinding layoutSelectStation;

  /** 子页面容器 */
  @NonNull
  public final ViewFlipper flipper;

  /** 头部标题栏 */
  @NonNull
  public final ComToolBar toolbar;

  /**
   * Stores the views as given, with no checks, so a direct caller must pass non-null views in this
   * parameter order.
   */
  public FragmentAddDeviceBindStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHelp, @NonNull LayoutAddDeviceBindStationFailedBinding failedLayout,
      @NonNull LayoutAddDeviceBindingStationBinding bindingLayout,
      @NonNull LayoutAddDeviceSelectStationBinding layoutSelectStation,
      @NonNull ViewFlipper flipper, @NonNull ComToolBar toolbar) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.failedLayout = failedLayout;
    this.bindingLayout = bindingLayout;
    this.layoutSelectStation = layoutSelectStation;
    this.flipper = flipper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceBindStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is never attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDeviceBindStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_add_device_bind_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceBindStationBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }
      id = R.id.failed_layout;
      View failedLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (failedLayoutView == null) {
        break missingId;
      }
      // Each included page is bound only after its root has been found; the nested bind receives
      // that page's root.
      LayoutAddDeviceBindStationFailedBinding failedLayout = LayoutAddDeviceBindStationFailedBinding.bind(failedLayoutView);
      id = R.id.binding_layout;
      View bindingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (bindingLayoutView == null) {
        break missingId;
      }
      LayoutAddDeviceBindingStationBinding bindingLayout = LayoutAddDeviceBindingStationBinding.bind(bindingLayoutView);
      id = R.id.layout_select_station;
      View layoutSelectStationView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectStationView == null) {
        break missingId;
      }
      LayoutAddDeviceSelectStationBinding layoutSelectStation = LayoutAddDeviceSelectStationBinding.bind(layoutSelectStationView);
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
      // Reached only when all six lookups have returned non-null views; the root is cast to
      // ConstraintLayout.
      return new FragmentAddDeviceBindStationBinding((ConstraintLayout) rootView, ivHelp, failedLayout, bindingLayout, layoutSelectStation, flipper, toolbar);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
