package com.valvodex.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentCloudBackupPlatformSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout firstPlatform;

  @NonNull
  public final ConstraintLayout secondPlatform;

  @NonNull
  public final ComToolBar toolbar;

  /**
   * Three ConstraintLayout arguments in a row, in the order root, first, second; a swap still
   * compiles.
   */
  public FragmentCloudBackupPlatformSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstPlatform, @NonNull ConstraintLayout secondPlatform,
      @NonNull ComToolBar toolbar) {
    this.rootView = rootView;
    this.firstPlatform = firstPlatform;
    this.secondPlatform = secondPlatform;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
