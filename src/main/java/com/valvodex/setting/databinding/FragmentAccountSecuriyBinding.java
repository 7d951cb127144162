package com.valvodex.setting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentAccountSecuriyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstItem;

  @NonNull
  public final TextView secondItem;

  @NonNull
  public final ComToolBar toolBar;

  /**
   * toolBar comes third, before firstItem and secondItem; arguments must follow this signature,
   * not the field order.
   */
  public FragmentAccountSecuriyBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ComToolBar toolBar, @NonNull TextView firstItem, @NonNull TextView secondItem) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
