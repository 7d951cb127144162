package com.valvodex.setting.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

/**
 * Holds the agreement checkbox and its button. No bind() exists here, so instances are built
 * directly through the constructor.
 */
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
}
