package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

/**
 * Holds the storage guide views. All fields are final and are set only here.
 */
public final class FragmentCameraStorageGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView firstButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final RoundTextView secondButton;

  @NonNull
  public final TextView descText;

  /**
   * The two RoundTextView parameters and the two TextView parameters are interchangeable by type.
   * firstButton must come before secondButton, and titleText before descText, or the wrong views
   * get wired.
   */
  public FragmentCameraStorageGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ComToolBar toolBar, @NonNull RoundTextView firstButton,
      @NonNull RoundTextView secondButton, @NonNull TextView titleText,
      @NonNull TextView descText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.image = image;
    this.titleText = titleText;
    this.toolBar = toolBar;
    this.secondButton = secondButton;
    this.descText = descText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
