package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout whose only referenced view is its root ConstraintLayout.
 */
public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentTestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
