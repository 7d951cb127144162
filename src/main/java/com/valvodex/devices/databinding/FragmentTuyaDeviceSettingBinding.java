package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.BatteryViewGroup;
import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

/**
 * Binding for the Tuya device setting screen, with three lists, three images and two round
 * buttons.
 */
public final class FragmentTuyaDeviceSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BatteryViewGroup batteryView;

  @NonNull
  public final RoundTextView actionButton;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView nameText;

  /**
   * recyclerView1 to recyclerView3 share a type; the numbers only tell them apart.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final RoundTextView saveButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView infoText;

  /**
   * Parameter order differs from declaration order. For example, actionButton is declared second
   * but passed eleventh. Several arguments share types, such as RoundTextView, TextView and
   * RecyclerView, so a swap compiles silently.
   */
  public FragmentTuyaDeviceSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryViewGroup batteryView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ConstraintLayout layout, @NonNull RecyclerView recyclerView1,
      @NonNull RecyclerView recyclerView2, @NonNull RecyclerView recyclerView3,
      @NonNull ComToolBar toolBar, @NonNull RoundTextView actionButton, @NonNull TextView nameText,
      @NonNull TextView valueText, @NonNull RoundTextView saveButton, @NonNull TextView statusText,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.batteryView = batteryView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.layout = layout;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.toolBar = toolBar;
    this.actionButton = actionButton;
    this.nameText = nameText;
    this.valueText = valueText;
    this.saveButton = saveButton;
    this.statusText = statusText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
