package com.valvodex.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root is held; there are no child views to look up or check.
 */
public final class LayoutDonateLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutDonateLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
