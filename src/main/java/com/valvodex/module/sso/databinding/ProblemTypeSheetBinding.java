/*
 * Abstract data binding for the problem_type_sheet layout: title and cancel texts, a
 * ConstraintLayout container and a RecyclerView, plus a bindable view model. The inflate and bind
 * methods go through ViewDataBinding and the module mapper, which builds
 * ProblemTypeSheetBindingImpl, the class that implements setViewModel.
 */
package com.valvodex.module.sso.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.valvodex.module.sso.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.module.sso.viewmodel.AccountHelpViewModel;

public abstract class ProblemTypeSheetBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ConstraintLayout sheetLayout;

  @NonNull
  public final RecyclerView rvData;

  @Bindable
  protected AccountHelpViewModel mViewModel;

  public ProblemTypeSheetBinding(Object _bindingComponent, View _root,
      TextView titleText, TextView cancelText, ConstraintLayout sheetLayout,
      RecyclerView rvData) {
    // The 0 reserves no local observable-field slots for this binding.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.cancelText = cancelText;
    this.sheetLayout = sheetLayout;
    this.rvData = rvData;
  }

  public abstract void setViewModel(@Nullable AccountHelpViewModel viewModel);

  @NonNull
  public static ProblemTypeSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes a null binding component, so the default component is used.
    return ViewDataBinding.<ProblemTypeSheetBinding>inflateInternal(inflater, R.layout.problem_type_sheet, root, attachToRoot, null);
  }

  @NonNull
  public static ProblemTypeSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProblemTypeSheetBinding bind(@NonNull View view) {
    // The mapper throws unless the view's tag is layout/problem_type_sheet_0.
    return (ProblemTypeSheetBinding) bind((Object) null, view, R.layout.problem_type_sheet);
  }

  @Nullable
  public AccountHelpViewModel getViewModel() {
    return mViewModel;
  }
}
