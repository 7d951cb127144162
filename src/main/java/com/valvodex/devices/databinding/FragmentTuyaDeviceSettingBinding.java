/*
 * Binds the device setting layout to its root and fifteen child views, among them three
 * RecyclerViews, a battery view and a toolbar. inflate inflates the layout detached, attaches it
 * with addView when asked and passes the root to bind. bind looks each child up by id and feeds
 * the results to the constructor in parameter order. No lookup is checked, so an id missing from
 * the layout leaves its field null.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

import com.valvodex.modular.widget.BatteryViewGroup;
import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

public final class FragmentTuyaDeviceSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BatteryViewGroup batteryView;

  /**
   * Declared second here but passed eleventh to the constructor, after toolbar.
   */
  @NonNull
  public final RoundTextView actionButton;

  /**
   * imageView1 and imageView2 share a type and sit next to each other in the constructor, so
   * swapping them compiles.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivShareMark;

  /**
   * A ConstraintLayout inside the root, distinct from rootView, found by R.id.layout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvName;

  /**
   * rvPriorityFunc to rvSetting2 share a type; the numbers only tell them apart.
   */
  @NonNull
  public final RecyclerView rvPriorityFunc;

  @NonNull
  public final RecyclerView rvSetting;

  @NonNull
  public final RecyclerView rvSetting2;

  /**
   * tvRestart and actionButton are both RoundTextView, so swapping them in the constructor
   * compiles.
   */
  @NonNull
  public final RoundTextView tvRestart;

  @NonNull
  public final TextView tvShareBy;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final TextView tvRemainingBattery;

  @NonNull
  public final TextView tvUpgrading;

  /**
   * Parameter order differs from field declaration order: toolbar and actionButton follow
   * rvSetting2, and tvRemainingBattery precedes tvRestart. Callers passing by position must follow
   * this parameter list, not the fields.
   */
  public FragmentTuyaDeviceSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryViewGroup batteryView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView ivShareMark,
      @NonNull ConstraintLayout layout, @NonNull RecyclerView rvPriorityFunc,
      @NonNull RecyclerView rvSetting, @NonNull RecyclerView rvSetting2,
      @NonNull ComToolBar toolbar, @NonNull RoundTextView actionButton, @NonNull TextView tvName,
      @NonNull TextView tvRemainingBattery, @NonNull RoundTextView tvRestart, @NonNull TextView tvShareBy,
      @NonNull TextView tvUpgrading) {
    this.rootView = rootView;
    this.batteryView = batteryView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.ivShareMark = ivShareMark;
    this.layout = layout;
    this.rvPriorityFunc = rvPriorityFunc;
    this.rvSetting = rvSetting;
    this.rvSetting2 = rvSetting2;
    this.toolbar = toolbar;
    this.actionButton = actionButton;
    this.tvName = tvName;
    this.tvRemainingBattery = tvRemainingBattery;
    this.tvRestart = tvRestart;
    this.tvShareBy = tvShareBy;
    this.tvUpgrading = tvUpgrading;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that returns the root detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tuya_device_setting, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaDeviceSettingBinding bind(@NonNull View rootView) {
    // Each lookup's position must match the constructor's parameter list; for example,
    // R.id.action_button is eleventh because actionButton is the eleventh parameter. A view of the
    // wrong type throws ClassCastException when passed.
    return new FragmentTuyaDeviceSettingBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.battery_view),
        ViewBindings.findChildViewById(rootView, R.id.image_view1),
        ViewBindings.findChildViewById(rootView, R.id.image_view2),
        ViewBindings.findChildViewById(rootView, R.id.iv_share_mark),
        ViewBindings.findChildViewById(rootView, R.id.layout),
        ViewBindings.findChildViewById(rootView, R.id.rv_priority_func),
        ViewBindings.findChildViewById(rootView, R.id.rv_setting),
        ViewBindings.findChildViewById(rootView, R.id.rv_setting2),
        ViewBindings.findChildViewById(rootView, R.id.toolbar),
        ViewBindings.findChildViewById(rootView, R.id.action_button),
        ViewBindings.findChildViewById(rootView, R.id.tv_name),
        ViewBindings.findChildViewById(rootView, R.id.tv_remaining_battery),
        ViewBindings.findChildViewById(rootView, R.id.tv_restart),
        ViewBindings.findChildViewById(rootView, R.id.tv_share_by),
        ViewBindings.findChildViewById(rootView, R.id.tv_upgrading));
  }
}
