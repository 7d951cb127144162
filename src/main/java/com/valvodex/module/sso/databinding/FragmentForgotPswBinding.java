/*
 * View binding for the fragment_forgot_psw layout, holding its LinearLayout root and seven child
 * views. inflate creates the root and hands it to bind, which looks up each child by id and builds
 * the instance in one step. Every field is set once in the constructor.
 */
package com.valvodex.module.sso.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valvodex.module.sso.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;
import com.flyco.roundview.RoundTextView;

public final class FragmentForgotPswBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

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
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  public FragmentForgotPswBinding(@NonNull LinearLayout rootLayout,
      @NonNull PowerfulRoundEditText etEmail, @NonNull PowerfulRoundEditText etPsw,
      @NonNull PowerfulRoundEditText etPswConfirm, @NonNull RoundTextView submitButton,
      @NonNull ComToolBar toolBar, @NonNull TextView titleText, @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.etEmail = etEmail;
    this.etPsw = etPsw;
    this.etPswConfirm = etPswConfirm;
    this.submitButton = submitButton;
    this.toolBar = toolBar;
    this.titleText = titleText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentForgotPswBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root rather than
    // the parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_forgot_psw, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPswBinding bind(@NonNull View rootView) {
    // The order here fixes the indexes used below: tv_submit is index 3, tool_bar 4, tv_title 5
    // and tv_hint 6.
    int[] ids = {R.id.et_email, R.id.et_psw, R.id.et_psw_confirm, R.id.tv_submit, R.id.tool_bar, R.id.tv_title, R.id.tv_hint};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The first absent id stops the loop. Example: with no tool_bar, i is 4 and the exception
      // message carries that resource's name.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // rootView must itself be a LinearLayout, otherwise the cast throws ClassCastException.
    return new FragmentForgotPswBinding((LinearLayout) rootView, (PowerfulRoundEditText) views[0], (PowerfulRoundEditText) views[1], (PowerfulRoundEditText) views[2], (RoundTextView) views[3], (ComToolBar) views[4], (TextView) views[5], (TextView) views[6]);
  }
}
