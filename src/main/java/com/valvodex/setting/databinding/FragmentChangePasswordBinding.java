/*
 * View binding for the fragment_change_password layout: an error text, three PowerfulRoundEditText
 * fields, a ComToolBar and a submit text view. The inflate overloads go through bind(), which
 * finds six children by id and passes them to the constructor in positional order, without null
 * checks.
 */
package com.valvodex.setting.databinding;

import androidx.viewbinding.ViewBindings;
import com.valvodex.setting.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final PowerfulRoundEditText etPswNew2;

  @NonNull
  public final PowerfulRoundEditText etPswNew;

  @NonNull
  public final PowerfulRoundEditText etPswOld;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final TextView button;

  /**
   * etPswNew2, etPswNew and etPswOld share a type, so passing them in the wrong order compiles and
   * binds the wrong fields.
   */
  public FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvError, @NonNull PowerfulRoundEditText etPswNew2,
      @NonNull PowerfulRoundEditText etPswNew, @NonNull PowerfulRoundEditText etPswOld,
      @NonNull ComToolBar toolbar, @NonNull TextView button) {
    this.rootView = rootView;
    this.tvError = tvError;
    this.etPswNew2 = etPswNew2;
    this.etPswNew = etPswNew;
    this.etPswOld = etPswOld;
    this.toolbar = toolbar;
    this.button = button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // The mapping is by position: hint fills tvError, et_confirm_password fills etPswNew2,
    // et_new_password fills etPswNew, et_old_password fills etPswOld, and tv_submit fills button.
    return new FragmentChangePasswordBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.hint),
        ViewBindings.findChildViewById(rootView, R.id.et_confirm_password),
        ViewBindings.findChildViewById(rootView, R.id.et_new_password),
        ViewBindings.findChildViewById(rootView, R.id.et_old_password),
        ViewBindings.findChildViewById(rootView, R.id.toolbar),
        ViewBindings.findChildViewById(rootView, R.id.tv_submit));
  }
}
