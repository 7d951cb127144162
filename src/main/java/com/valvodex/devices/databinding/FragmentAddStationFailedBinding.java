package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

/**
 * Binding for the add-station failure layout, with a title, message, tip and two buttons.
 */
public final class FragmentAddStationFailedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView primaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RoundTextView secondaryButton;

  @NonNull
  public final TextView tipText;

  /**
   * Both buttons share the type RoundTextView, so swapping primaryButton and secondaryButton would
   * still compile.
   */
  public FragmentAddStationFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView primaryButton, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull RoundTextView secondaryButton,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.secondaryButton = secondaryButton;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
