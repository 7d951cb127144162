package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

/**
 * Holds the flipper, the toolbar and the next button, all fixed at construction.
 */
public final class FragmentBaseAddDevGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final RoundTextView nextButton;

  @NonNull
  public final ComToolBar toolBar;

  /**
   * nextButton is the last parameter even though its field is declared before toolBar. Pass
   * arguments in parameter order.
   */
  public FragmentBaseAddDevGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewFlipper flipper, @NonNull ComToolBar toolBar,
      @NonNull RoundTextView nextButton) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.toolBar = toolBar;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
