/*
 * Holds the views of a linked state: a root ConstraintLayout, an unlink button and two text views
 * for a description and an unlink tip. It is built only through its constructor, and getRoot
 * returns the root given there.
 */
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
  public final RoundTextView tvUnlink;

  @NonNull
  public final TextView tvLinkedDesc;

  @NonNull
  public final TextView tvUnlinkTip;

  /**
   * The root comes third in the parameter list, after the two text views.
   */
  public LayoutAlexaConnectedBinding(@NonNull TextView tvLinkedDesc, @NonNull TextView tvUnlinkTip,
      @NonNull ConstraintLayout rootView, @NonNull RoundTextView tvUnlink) {
    this.rootView = rootView;
    this.tvUnlink = tvUnlink;
    this.tvLinkedDesc = tvLinkedDesc;
    this.tvUnlinkTip = tvUnlinkTip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
