/*
 * Holds an agreement row: a ConstraintLayout root, an agree button and an agree check box. bind()
 * casts the given view to ConstraintLayout and looks up both children by id beneath it.
 */
package com.valvodex.setting.databinding;

import androidx.viewbinding.ViewBindings;
import com.valvodex.setting.R;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

public final class LayoutAccountCancellationAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView agreeButton;

  @NonNull
  public final CheckBox agreeCheckBox;

  public LayoutAccountCancellationAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView agreeButton, @NonNull CheckBox agreeCheckBox) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.agreeCheckBox = agreeCheckBox;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountCancellationAgreementBinding bind(@NonNull View rootView) {
    // The generic lookups take their types from the constructor parameters, so a child of the
    // wrong class fails with ClassCastException at this call.
    return new LayoutAccountCancellationAgreementBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.agree_button),
        ViewBindings.findChildViewById(rootView, R.id.agree_check_box));
  }
}
