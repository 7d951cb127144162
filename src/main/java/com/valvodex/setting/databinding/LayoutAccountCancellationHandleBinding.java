/*
 * Holds a form with a submit button, a text input and a hint text under a ConstraintLayout root.
 * bind() looks up each child by id under the given view and passes them in constructor order,
 * which differs from the field order.
 */
package com.valvodex.setting.databinding;

import androidx.viewbinding.ViewBindings;
import com.valvodex.setting.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;
import com.flyco.roundview.RoundTextView;

public final class LayoutAccountCancellationHandleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hintText;

  /**
   * Filled from the view with id reason_input, not from an id that matches the field name.
   */
  @NonNull
  public final PowerfulRoundEditText etPsw;

  @NonNull
  public final RoundTextView submitButton;

  public LayoutAccountCancellationHandleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView submitButton, @NonNull PowerfulRoundEditText etPsw,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.etPsw = etPsw;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountCancellationHandleBinding bind(@NonNull View rootView) {
    // Arguments must stay in the constructor's order, submit_button, reason_input, hint_text, or
    // the casts to the parameter types fail.
    return new LayoutAccountCancellationHandleBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.submit_button),
        ViewBindings.findChildViewById(rootView, R.id.reason_input),
        ViewBindings.findChildViewById(rootView, R.id.hint_text));
  }
}
