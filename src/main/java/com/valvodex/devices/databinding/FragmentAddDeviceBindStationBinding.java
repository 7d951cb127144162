package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

/** 添加设备关联主机页面 */
public final class FragmentAddDeviceBindStationBinding implements ViewBinding {
  /**
   * The root of this layout, returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  /** 失败界面布局 */
  @NonNull
  public final LayoutAddDeviceBindStationFailedBinding failedLayout;

  /** 关联中界面布局 */
  @NonNull
  public final LayoutAddDeviceBindingStationBinding bindingLayout;

  /** 选择主机界面布局 */
  @NonNull
  public final LayoutAddDeviceSelectStationBinding selectLayout;

  /** 子页面容器 */
  @NonNull
  public final ViewFlipper viewFlipper;

  /** 头部标题栏 */
  @NonNull
  public final ComToolBar toolBar;

  /**
   * Each sub-page is passed as its own nested binding, not as a bare view. The parameter order is
   * failed, binding, select, which callers must keep.
   */
  public FragmentAddDeviceBindStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull LayoutAddDeviceBindStationFailedBinding failedLayout,
      @NonNull LayoutAddDeviceBindingStationBinding bindingLayout,
      @NonNull LayoutAddDeviceSelectStationBinding selectLayout,
      @NonNull ViewFlipper viewFlipper, @NonNull ComToolBar toolBar) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.failedLayout = failedLayout;
    this.bindingLayout = bindingLayout;
    this.selectLayout = selectLayout;
    this.viewFlipper = viewFlipper;
    this.toolBar = toolBar;
  }

  /**
   * Returns the ConstraintLayout given as rootView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
