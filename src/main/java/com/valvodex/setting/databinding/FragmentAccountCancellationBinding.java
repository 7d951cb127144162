package com.valvodex.setting.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentAccountCancellationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * Included layouts are held as their own bindings, not as plain views, so their children are
   * reached through them.
   */
  @NonNull
  public final LayoutAccountCancellationAgreementBinding agreementLayout;

  @NonNull
  public final LayoutAccountCancellationHandleBinding handleLayout;

  @NonNull
  public final ComToolBar toolBar;

  public FragmentAccountCancellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewFlipper flipper, @NonNull LayoutAccountCancellationAgreementBinding agreementLayout,
      @NonNull LayoutAccountCancellationHandleBinding handleLayout,
      @NonNull ComToolBar toolBar) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.agreementLayout = agreementLayout;
    this.handleLayout = handleLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
