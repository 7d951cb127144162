package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

/**
 * Binding for the third add-station guide step. Unlike the other steps, it also has a title.
 */
public final class FragmentAddStationGuide3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View guideView;

  @NonNull
  public final RoundTextView nextButton;

  @NonNull
  public final TextView titleText;

  /**
   * titleText comes before nextButton in the parameters, the reverse of the field order.
   */
  public FragmentAddStationGuide3Binding(@NonNull ConstraintLayout rootView,
      @NonNull View guideView, @NonNull TextView titleText, @NonNull RoundTextView nextButton) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.titleText = titleText;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
