/*
 * View binding for the fragment_account_cancellation layout: a ViewFlipper, a ComToolBar and two
 * included layouts, each wrapped in its own binding. bind() looks up the include roots by id and
 * passes each one to that binding's bind(), so the nested bindings exist before this one is
 * constructed.
 */
package com.valvodex.setting.databinding;

import androidx.viewbinding.ViewBindings;
import com.valvodex.setting.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentAccountCancellationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * Wraps the view found under the agreement_layout id.
   */
  @NonNull
  public final LayoutAccountCancellationAgreementBinding agreementLayout;

  /**
   * Built from the view with the handle_layout id.
   */
  @NonNull
  public final LayoutAccountCancellationHandleBinding layoutHandle;

  @NonNull
  public final ComToolBar toolBar;

  public FragmentAccountCancellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewFlipper flipper, @NonNull LayoutAccountCancellationAgreementBinding agreementLayout,
      @NonNull LayoutAccountCancellationHandleBinding layoutHandle,
      @NonNull ComToolBar toolBar) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.agreementLayout = agreementLayout;
    this.layoutHandle = layoutHandle;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountCancellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against the parent so its layout parameters apply, but attached only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountCancellationBinding bind(@NonNull View rootView) {
    // Lookups run in argument order, and a missing include root is passed as null to the nested
    // bind().
    return new FragmentAccountCancellationBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.flipper),
        LayoutAccountCancellationAgreementBinding.bind(ViewBindings.findChildViewById(rootView, R.id.agreement_layout)),
        LayoutAccountCancellationHandleBinding.bind(ViewBindings.findChildViewById(rootView, R.id.handle_layout)),
        ViewBindings.findChildViewById(rootView, R.id.tool_bar));
  }
}
