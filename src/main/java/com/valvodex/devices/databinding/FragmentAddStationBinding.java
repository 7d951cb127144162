package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

/**
 * Binding for the add-station page. Its search, empty, binding and failed states are held as
 * nested bindings next to a ViewFlipper.
 */
public final class FragmentAddStationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field type is the binding class of the binding-state layout, which is why "Binding"
   * appears twice in its name.
   */
  @NonNull
  public final FragmentAddStationBindingBinding bindingLayout;

  @NonNull
  public final FragmentAddStationFailedBinding failedLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ViewAddStationSearchBinding searchView;

  @NonNull
  public final ViewAddStationSearchEmptyBinding searchEmptyView;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ComToolBar toolBar;

  /**
   * The nested bindings come first, then backImage, then the two search views. Callers must keep
   * this order.
   */
  public FragmentAddStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentAddStationBindingBinding bindingLayout,
      @NonNull FragmentAddStationFailedBinding failedLayout, @NonNull ImageView backImage,
      @NonNull ViewAddStationSearchBinding searchView,
      @NonNull ViewAddStationSearchEmptyBinding searchEmptyView, @NonNull ViewFlipper viewFlipper,
      @NonNull ComToolBar toolBar) {
    this.rootView = rootView;
    this.bindingLayout = bindingLayout;
    this.failedLayout = failedLayout;
    this.backImage = backImage;
    this.searchView = searchView;
    this.searchEmptyView = searchEmptyView;
    this.viewFlipper = viewFlipper;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
