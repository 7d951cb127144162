package com.valvodex.setting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

public final class LayoutAlexaConnectedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView actionButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * The root comes third, after the two TextViews. descText and titleText share a type, so passing
   * them swapped still compiles.
   */
  public LayoutAlexaConnectedBinding(@NonNull TextView descText, @NonNull TextView titleText,
      @NonNull ConstraintLayout rootView, @NonNull RoundTextView actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
