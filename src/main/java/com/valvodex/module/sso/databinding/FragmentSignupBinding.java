package com.valvodex.module.sso.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;
import com.flyco.roundview.RoundTextView;

/**
 * View binding for the sign-up screen. It has two check boxes, account, password and code inputs,
 * a submit button and three texts.
 */
public final class FragmentSignupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final CheckBox policyCheckBox;

  @NonNull
  public final PowerfulRoundEditText accountInput;

  @NonNull
  public final PowerfulRoundEditText passwordInput;

  @NonNull
  public final PowerfulRoundEditText codeInput;

  @NonNull
  public final RoundTextView submitButton;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final TextView titleText;

  /**
   * All eleven views must be non-null. The argument order fixes which view lands in which field,
   * so callers must keep it.
   */
  public FragmentSignupBinding(@NonNull LinearLayout rootLayout, @NonNull CheckBox agreeCheckBox,
      @NonNull CheckBox policyCheckBox, @NonNull PowerfulRoundEditText accountInput,
      @NonNull PowerfulRoundEditText passwordInput, @NonNull PowerfulRoundEditText codeInput,
      @NonNull RoundTextView submitButton, @NonNull ComToolBar toolBar,
      @NonNull TextView linkText, @NonNull TextView policyText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.agreeCheckBox = agreeCheckBox;
    this.policyCheckBox = policyCheckBox;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.codeInput = codeInput;
    this.submitButton = submitButton;
    this.toolBar = toolBar;
    this.linkText = linkText;
    this.policyText = policyText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // rootLayout is the top-level view returned to the fragment.
    return rootLayout;
  }
}
