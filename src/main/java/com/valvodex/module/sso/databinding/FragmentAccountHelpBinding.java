/*
 * Abstract data binding for the fragment_account_help layout, exposing its two inputs, two
 * buttons, toolbar and title, plus a bindable view model. The static inflate and bind methods
 * return an instance built through the data-binding mapper, whose concrete class implements
 * setViewModel. The fields are fixed at construction; only mViewModel changes afterwards.
 */
package com.valvodex.module.sso.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.valvodex.module.sso.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;
import com.valvodex.module.sso.viewmodel.AccountHelpViewModel;
import com.flyco.roundview.RoundTextView;

public abstract class FragmentAccountHelpBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final PowerfulRoundEditText accountInput;

  @NonNull
  public final PowerfulRoundEditText contentInput;

  @NonNull
  public final RoundTextView submitButton;

  @NonNull
  public final ComToolBar toolBar;

  @Bindable
  public AccountHelpViewModel mViewModel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RoundTextView cancelButton;

  public FragmentAccountHelpBinding(Object _bindingComponent, View _root,
      PowerfulRoundEditText accountInput, PowerfulRoundEditText contentInput,
      RoundTextView submitButton, ComToolBar toolBar, TextView titleText,
      RoundTextView cancelButton) {
    // The 4 is passed to ViewDataBinding as the count of local observable-field slots this binding
    // reserves.
    super(_bindingComponent, _root, 4);
    this.accountInput = accountInput;
    this.contentInput = contentInput;
    this.submitButton = submitButton;
    this.toolBar = toolBar;
    this.titleText = titleText;
    this.cancelButton = cancelButton;
  }

  public abstract void setViewModel(@Nullable AccountHelpViewModel viewModel);

  @NonNull
  public static FragmentAccountHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null binding component is passed, so the default component is used.
    return ViewDataBinding.<FragmentAccountHelpBinding>inflateInternal(inflater, R.layout.fragment_account_help, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentAccountHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized by a parent's layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentAccountHelpBinding bind(@NonNull View view) {
    // Resolves through the registered mapper, which for this layout throws unless the view's tag
    // is layout/fragment_account_help_0.
    return (FragmentAccountHelpBinding) bind((Object) null, view, R.layout.fragment_account_help);
  }

  @Nullable
  public AccountHelpViewModel getViewModel() {
    return mViewModel;
  }
}
