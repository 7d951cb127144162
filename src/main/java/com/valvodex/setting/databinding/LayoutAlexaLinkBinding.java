/*
 * Holds a ConstraintLayout root with a description text and a link button. It is built only
 * through the constructor, whose parameters put the description before the root, and getRoot
 * returns that root.
 */
package com.valvodex.setting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

public final class LayoutAlexaLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLinkDesc;

  @NonNull
  public final RoundTextView tvLink;

  public LayoutAlexaLinkBinding(@NonNull TextView tvLinkDesc, @NonNull ConstraintLayout rootView,
      @NonNull RoundTextView tvLink) {
    this.rootView = rootView;
    this.tvLinkDesc = tvLinkDesc;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
