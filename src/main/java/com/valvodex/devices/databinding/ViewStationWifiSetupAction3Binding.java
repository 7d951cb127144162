package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

/**
 * Plain view binding with direct references to the root and its single button. It has no variables
 * or observers.
 */
public final class ViewStationWifiSetupAction3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView actionButton;

  public ViewStationWifiSetupAction3Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root is always the ConstraintLayout given to the constructor.
    return rootView;
  }
}
