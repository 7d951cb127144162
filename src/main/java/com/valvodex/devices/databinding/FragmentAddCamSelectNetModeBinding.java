package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.RoundConstraintLayout;

/**
 * View-only binding for choosing between the AP and Wi-Fi options. It has no data variables, so
 * nothing is rebound after construction.
 */
public final class FragmentAddCamSelectNetModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout apOption;

  @NonNull
  public final RoundConstraintLayout wifiOption;

  @NonNull
  public final ImageView apIcon;

  @NonNull
  public final ImageView wifiIcon;

  @NonNull
  public final ComToolBar toolBar;

  public FragmentAddCamSelectNetModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout apOption, @NonNull RoundConstraintLayout wifiOption,
      @NonNull ImageView apIcon, @NonNull ImageView wifiIcon, @NonNull ComToolBar toolBar) {
    // References are stored as passed, without null checks.
    this.rootView = rootView;
    this.apOption = apOption;
    this.wifiOption = wifiOption;
    this.apIcon = apIcon;
    this.wifiIcon = wifiIcon;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the layout root supplied at construction.
    return rootView;
  }
}
