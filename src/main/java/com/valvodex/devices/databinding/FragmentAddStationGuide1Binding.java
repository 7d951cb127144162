package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

/**
 * Binding for the first add-station guide step: a guide view and a next button.
 */
public final class FragmentAddStationGuide1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View guideView;

  @NonNull
  public final RoundTextView nextButton;

  public FragmentAddStationGuide1Binding(@NonNull ConstraintLayout rootView,
      @NonNull View guideView, @NonNull RoundTextView nextButton) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
