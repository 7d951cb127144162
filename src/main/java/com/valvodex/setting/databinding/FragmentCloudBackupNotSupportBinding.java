package com.valvodex.setting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentCloudBackupNotSupportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ComToolBar toolbar;

  /**
   * message comes before the root here, unlike the field order; callers must follow this
   * signature.
   */
  public FragmentCloudBackupNotSupportBinding(@NonNull TextView message,
      @NonNull ConstraintLayout rootView, @NonNull ComToolBar toolbar) {
    this.rootView = rootView;
    this.message = message;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
