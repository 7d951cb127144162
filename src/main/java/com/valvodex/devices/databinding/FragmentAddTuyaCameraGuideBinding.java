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
 * Holds the guide screen views. All fields are final and are set only by the constructor.
 */
public final class FragmentAddTuyaCameraGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final TextView descText;

  /**
   * The parameter order differs from the field order. Callers pass image, toolBar and then button,
   * not the sequence in which the fields are declared.
   */
  public FragmentAddTuyaCameraGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ComToolBar toolBar, @NonNull RoundTextView button,
      @NonNull TextView titleText, @NonNull TextView descText) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.titleText = titleText;
    this.toolBar = toolBar;
    this.descText = descText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
