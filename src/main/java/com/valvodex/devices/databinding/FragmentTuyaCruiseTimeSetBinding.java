package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

/**
 * Binding for the cruise time setting screen: start, end and cruise time texts under a toolbar.
 */
public final class FragmentTuyaCruiseTimeSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView cruiseTimeText;

  /**
   * endTimeText comes before startTimeText and both are TextViews, so passing them in the wrong
   * order compiles silently.
   */
  public FragmentTuyaCruiseTimeSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComToolBar toolBar, @NonNull TextView endTimeText, @NonNull TextView startTimeText,
      @NonNull TextView cruiseTimeText) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.endTimeText = endTimeText;
    this.startTimeText = startTimeText;
    this.cruiseTimeText = cruiseTimeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
