/*
 * Holds typed references to the sign-in layout's views so a screen can reach them without repeated
 * lookups. inflate creates fragment_login and hands its root to bind. bind finds each required
 * child by id and passes them, in a fixed order, to the constructor. getRoot returns the
 * LinearLayout at the top of the layout.
 */
package com.valvodex.module.sso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;
import com.valvodex.module.sso.R;

/**
 * View binding for the sign-in screen: region, email and password inputs, the agreement check box,
 * the error line and the sign-in, sign-up and forgot-password actions.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final PowerfulRoundEditText etEmail;

  @NonNull
  public final PowerfulRoundEditText etPsw;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final TextView tvTips;

  /**
   * Stores the views exactly as given and checks nothing, so bind is the way in that guarantees
   * every view is present before any field is set.
   */
  public FragmentLoginBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tvRegion,
      @NonNull PowerfulRoundEditText etEmail, @NonNull PowerfulRoundEditText etPsw,
      @NonNull TextView tvError, @NonNull TextView tvLogin, @NonNull TextView tvSignUp,
      @NonNull TextView tvForgotPassword, @NonNull CheckBox cbAgreement, @NonNull TextView tvTips) {
    this.rootLayout = rootLayout;
    this.tvRegion = tvRegion;
    this.etEmail = etEmail;
    this.etPsw = etPsw;
    this.tvError = tvError;
    this.tvLogin = tvLogin;
    this.tvSignUp = tvSignUp;
    this.tvForgotPassword = tvForgotPassword;
    this.cbAgreement = cbAgreement;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here: the parent only supplies its layout parameters,
    // and addView below attaches the root once, and only when the caller asked for it.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // These ids set the order of views[] and of the constructor arguments after the root: index 0
    // is tv_region and 8 is tv_tips. Reordering an id here without matching the casts below binds
    // the wrong views.
    int[] ids = {R.id.tv_region, R.id.et_email, R.id.et_psw, R.id.tv_error, R.id.tv_login,
        R.id.tv_sign_up, R.id.tv_forgot_password, R.id.cb_agreement, R.id.tv_tips};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The first id that is not found stops the loop with a NullPointerException naming that
      // resource.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // A view of a different class under one of these ids, or a root that is not a LinearLayout,
    // throws ClassCastException here.
    return new FragmentLoginBinding((LinearLayout) rootView, (TextView) views[0],
        (PowerfulRoundEditText) views[1], (PowerfulRoundEditText) views[2], (TextView) views[3],
        (TextView) views[4], (TextView) views[5], (TextView) views[6], (CheckBox) views[7],
        (TextView) views[8]);
  }
}
