package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root ConstraintLayout; the layout has no other views kept here.
 */
public final class FragmentTuyaP2pBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentTuyaP2pBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
