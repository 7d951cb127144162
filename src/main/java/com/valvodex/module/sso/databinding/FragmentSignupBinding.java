/*
 * View binding for the fragment_signup layout, holding its LinearLayout root, two check boxes,
 * three inputs, a submit button, a toolbar and three texts. inflate creates the root and passes it
 * to bind, which finds each child by id and fails on the first absent one. Every field is set once
 * in the constructor.
 */
package com.valvodex.module.sso.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valvodex.module.sso.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;
import com.flyco.roundview.RoundTextView;

public final class FragmentSignupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final CheckBox policyCheckBox;

  @NonNull
  public final PowerfulRoundEditText etEmail;

  @NonNull
  public final PowerfulRoundEditText etPsw;

  @NonNull
  public final PowerfulRoundEditText etPswConfirm;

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

  public FragmentSignupBinding(@NonNull LinearLayout rootLayout, @NonNull CheckBox agreeCheckBox,
      @NonNull CheckBox policyCheckBox, @NonNull PowerfulRoundEditText etEmail,
      @NonNull PowerfulRoundEditText etPsw, @NonNull PowerfulRoundEditText etPswConfirm,
      @NonNull RoundTextView submitButton, @NonNull ComToolBar toolBar,
      @NonNull TextView linkText, @NonNull TextView policyText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.agreeCheckBox = agreeCheckBox;
    this.policyCheckBox = policyCheckBox;
    this.etEmail = etEmail;
    this.etPsw = etPsw;
    this.etPswConfirm = etPswConfirm;
    this.submitButton = submitButton;
    this.toolBar = toolBar;
    this.linkText = linkText;
    this.policyText = policyText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root itself; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      // Adding the view by hand needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Index order matters for the constructor call: cb_agree and cb_policy are 0 and 1, tv_submit
    // 5, tool_bar 6, tv_link 7, tv_policy 8 and tv_title 9.
    int[] ids = {R.id.cb_agree, R.id.cb_policy, R.id.et_email, R.id.et_psw, R.id.et_psw_confirm, R.id.tv_submit, R.id.tool_bar, R.id.tv_link, R.id.tv_policy, R.id.tv_title};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Example: if tv_link is absent, the loop stops at i 7 and the message names that id.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // A root that is not a LinearLayout, or a child of another type, makes its cast throw
    // ClassCastException.
    return new FragmentSignupBinding((LinearLayout) rootView, (CheckBox) views[0], (CheckBox) views[1], (PowerfulRoundEditText) views[2], (PowerfulRoundEditText) views[3], (PowerfulRoundEditText) views[4], (RoundTextView) views[5], (ComToolBar) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9]);
  }
}
