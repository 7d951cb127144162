package com.valvodex.module.sso.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.module.sso.viewmodel.AccountHelpViewModel;

/**
 * Data binding for problem_type_sheet. It exposes the sheet's views and accepts an
 * AccountHelpViewModel.
 */
public abstract class ProblemTypeSheetBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ConstraintLayout sheetLayout;

  @NonNull
  public final RecyclerView typeList;

  public ProblemTypeSheetBinding(Object _bindingComponent, View _root,
      TextView titleText, TextView cancelText, ConstraintLayout sheetLayout,
      RecyclerView typeList) {
    // 0 means this binding tracks no observable local fields, so onFieldChange has nothing to
    // react to.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.cancelText = cancelText;
    this.sheetLayout = sheetLayout;
    this.typeList = typeList;
  }

  /**
   * A null model is allowed.
   */
  public abstract void setViewModel(@Nullable AccountHelpViewModel viewModel);
}
