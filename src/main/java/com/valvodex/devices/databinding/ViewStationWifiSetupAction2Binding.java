package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

/**
 * Plain view binding for a layout with two buttons. It only holds references, keeps no variables
 * and registers no observers.
 */
public final class ViewStationWifiSetupAction2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView firstButton;

  @NonNull
  public final RoundTextView secondButton;

  public ViewStationWifiSetupAction2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView firstButton, @NonNull RoundTextView secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root is always the ConstraintLayout given to the constructor.
    return rootView;
  }
}
