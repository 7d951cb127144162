package com.valvodex.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

public final class LayoutAlexaAgreeLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView firstLink;

  @NonNull
  public final RoundTextView secondLink;

  /**
   * Both links share a type, so swapping firstLink and secondLink in a call still compiles; check
   * the order by hand.
   */
  public LayoutAlexaAgreeLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView firstLink, @NonNull RoundTextView secondLink) {
    this.rootView = rootView;
    this.firstLink = firstLink;
    this.secondLink = secondLink;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
