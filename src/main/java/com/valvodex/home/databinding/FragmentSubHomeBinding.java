/*
 * View binding for the fragment_sub_home layout. inflate builds the view tree, looks up each
 * required child by id and returns an object holding direct references to them, with the
 * no-devices include wrapped in its own LayoutNoDevicesBinding. The lookups run in a fixed order
 * inside a labeled block. The first missing id leaves the block and is reported by resource name
 * in a NullPointerException, so a binding is returned only when every checked view is present. The
 * fields are final and set once in the constructor.
 */
package com.valvodex.home.databinding;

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

import com.drake.brv.PageRefreshLayout;
import com.calverex.sdk.log.R;

public final class FragmentSubHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final ImageView ivMessageCenter;

  @NonNull
  public final ImageView ivOrderDev;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds a nested binding for the included no-devices layout rather than the bare view.
   */
  @NonNull
  public final LayoutNoDevicesBinding llEmpty;

  @NonNull
  public final ImageView mesCenterDot;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView titleView;

  /**
   * Stores the references as given, with no lookups or null checks; inflate is the path that finds
   * them all in one inflated tree.
   */
  public FragmentSubHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage,
      @NonNull ImageView ivAddDevice, @NonNull ImageView ivCustom,
      @NonNull ImageView ivMessageCenter, @NonNull ImageView ivOrderDev,
      @NonNull ConstraintLayout contentLayout, @NonNull LayoutNoDevicesBinding llEmpty,
      @NonNull ImageView mesCenterDot, @NonNull PageRefreshLayout page,
      @NonNull RecyclerView rvDevices, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.ivAddDevice = ivAddDevice;
    this.ivCustom = ivCustom;
    this.ivMessageCenter = ivMessageCenter;
    this.ivOrderDev = ivOrderDev;
    this.contentLayout = contentLayout;
    this.llEmpty = llEmpty;
    this.mesCenterDot = mesCenterDot;
    this.page = page;
    this.rvDevices = rvDevices;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    FragmentSubHomeBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static FragmentSubHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.fragment_sub_home, parent, false);
    int id;
    // break missingId jumps past the return to the throw below, with id still holding the id that
    // failed.
    missingId: {
      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(root, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(root, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      ImageView ivAddDevice = ViewBindings.findChildViewById(root, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_custom;
      ImageView ivCustom = ViewBindings.findChildViewById(root, id);
      if (ivCustom == null) {
        break missingId;
      }

      id = R.id.iv_message_center;
      ImageView ivMessageCenter = ViewBindings.findChildViewById(root, id);
      if (ivMessageCenter == null) {
        break missingId;
      }

      id = R.id.iv_order_dev;
      ImageView ivOrderDev = ViewBindings.findChildViewById(root, id);
      if (ivOrderDev == null) {
        break missingId;
      }

      id = R.id.content_layout3;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_empty2;
      View llEmpty = ViewBindings.findChildViewById(root, id);
      if (llEmpty == null) {
        break missingId;
      }
      // Hands the include's root to LayoutNoDevicesBinding.bind; the result is what the
      // constructor stores as llEmpty.
      LayoutNoDevicesBinding bindingNoDevicesLayout = LayoutNoDevicesBinding.bind(llEmpty);

      id = R.id.mes_center_dot;
      ImageView mesCenterDot = ViewBindings.findChildViewById(root, id);
      if (mesCenterDot == null) {
        break missingId;
      }

      id = R.id.page2;
      PageRefreshLayout page = ViewBindings.findChildViewById(root, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.rv_devices2;
      RecyclerView rvDevices = ViewBindings.findChildViewById(root, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.title_view4;
      TextView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentSubHomeBinding((ConstraintLayout) root, logoImage, ivAddDevice,
          ivCustom, ivMessageCenter, ivOrderDev, contentLayout, bindingNoDevicesLayout, mesCenterDot,
          page, rvDevices, titleView);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
