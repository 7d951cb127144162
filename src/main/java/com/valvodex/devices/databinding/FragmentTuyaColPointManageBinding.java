package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

/**
 * Binding for the col point manage screen: toolbar, image, list and title text, all required
 * non-null.
 */
public final class FragmentTuyaColPointManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order matches the field order, so each argument lands in the same-named field.
   */
  public FragmentTuyaColPointManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComToolBar toolBar, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
