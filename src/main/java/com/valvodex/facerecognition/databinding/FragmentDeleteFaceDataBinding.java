package com.valvodex.facerecognition.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.CheckableImageView;
import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

/**
 * Plain view binding with no variables or observers. Its fields are fixed at construction, and
 * getRoot returns the ConstraintLayout passed in.
 */
public final class FragmentDeleteFaceDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckableImageView checkableImage;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final RoundTextView deleteButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  public FragmentDeleteFaceDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableImageView checkableImage, @NonNull ComToolBar toolbar,
      @NonNull RoundTextView deleteButton, @NonNull TextView titleText,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.checkableImage = checkableImage;
    this.toolbar = toolbar;
    this.deleteButton = deleteButton;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
