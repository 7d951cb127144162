package com.valvodex.module.sso.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;
import com.flyco.roundview.RoundTextView;

/**
 * View binding for the forgot-password screen. It holds the phone, code and password inputs
 * alongside the toolbar and texts.
 */
public final class FragmentForgotPswBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final PowerfulRoundEditText phoneInput;

  @NonNull
  public final PowerfulRoundEditText codeInput;

  @NonNull
  public final PowerfulRoundEditText passwordInput;

  @NonNull
  public final RoundTextView submitButton;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  /**
   * Every view is required non-null. The binding stores references only and does no lookup itself.
   */
  public FragmentForgotPswBinding(@NonNull LinearLayout rootLayout,
      @NonNull PowerfulRoundEditText phoneInput, @NonNull PowerfulRoundEditText codeInput,
      @NonNull PowerfulRoundEditText passwordInput, @NonNull RoundTextView submitButton,
      @NonNull ComToolBar toolBar, @NonNull TextView titleText, @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.passwordInput = passwordInput;
    this.submitButton = submitButton;
    this.toolBar = toolBar;
    this.titleText = titleText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // rootLayout is the view to hand to the fragment, so it must be the layout's top-level view.
    return rootLayout;
  }
}
