/*
 * Holds a ConstraintLayout root with two round text views, one to disagree and one to agree. It
 * has no bind or inflate method, so callers build it through the constructor, and getRoot returns
 * the root passed in.
 */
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
  public final RoundTextView tvDisagree;

  @NonNull
  public final RoundTextView tvAgree;

  public LayoutAlexaAgreeLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView tvDisagree, @NonNull RoundTextView tvAgree) {
    this.rootView = rootView;
    this.tvDisagree = tvDisagree;
    this.tvAgree = tvAgree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
