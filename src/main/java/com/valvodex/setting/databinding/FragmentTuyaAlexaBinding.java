/*
 * Binds the page in two levels: the top-level views of fragment_tuya_alexa, and the texts inside
 * its ll_bind and ll_un_bind sections, which are wrapped in LayoutTuyaAlexaBindBinding and
 * LayoutTuyaAlexaUnbindBinding. Unlike the plain bindings, bind checks every view it finds and
 * builds the binding only when all ten are present. Otherwise it throws, naming the first missing
 * id.
 */
package com.valvodex.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;
import com.valvodex.setting.R;

/**
 * View binding of the Tuya Alexa page (fragment_tuya_alexa): the title bar, the loading container,
 * and a flipper holding the unbound page (llUnBind) and the bound page (llBind).
 */
public final class FragmentTuyaAlexaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutTuyaAlexaBindBinding llBind;

  @NonNull
  public final LayoutTuyaAlexaUnbindBinding llUnBind;

  @NonNull
  public final LoadingContainerView rvBind;

  @NonNull
  public final ViewFlipper tgBind;

  @NonNull
  public final ComToolBar viewTitle;

  public FragmentTuyaAlexaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTuyaAlexaBindBinding llBind, @NonNull LayoutTuyaAlexaUnbindBinding llUnBind,
      @NonNull LoadingContainerView rvBind, @NonNull ViewFlipper tgBind,
      @NonNull ComToolBar viewTitle) {
    this.rootView = rootView;
    this.llBind = llBind;
    this.llUnBind = llUnBind;
    this.rvBind = rvBind;
    this.tgBind = tgBind;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static FragmentTuyaAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is inflated detached and then
    // added by hand.
    View root = inflater.inflate(R.layout.fragment_tuya_alexa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaAlexaBinding bind(@NonNull View rootView) {
    // id starts as ll_bind and is overwritten by whichever check first finds a missing view, so it
    // always names the view reported in the exception.
    int id = R.id.ll_bind;
    View llBind = ViewBindings.findChildViewById(rootView, id);
    View llUnBind = ViewBindings.findChildViewById(rootView, R.id.ll_un_bind);
    LoadingContainerView rvBind = ViewBindings.findChildViewById(rootView, R.id.rv_bind);
    ViewFlipper tgBind = ViewBindings.findChildViewById(rootView, R.id.tg_bind);
    ComToolBar viewTitle = ViewBindings.findChildViewById(rootView, R.id.view_title);
    // The top-level views are checked in a fixed order, and only the first missing one is
    // reported. For example, with rv_bind and view_title both absent, id becomes rv_bind.
    if (llBind == null) {
      id = R.id.ll_bind;
    } else if (llUnBind == null) {
      id = R.id.ll_un_bind;
    } else if (rvBind == null) {
      id = R.id.rv_bind;
    } else if (tgBind == null) {
      id = R.id.tg_bind;
    } else if (viewTitle == null) {
      id = R.id.view_title;
    } else {
      // The nested texts are looked up only under their own section: btn_bind and
      // protocol_subscription under ll_un_bind, and the other three under ll_bind. An id placed in
      // the wrong section therefore counts as missing.
      TextView btnBind = ViewBindings.findChildViewById(llUnBind, R.id.btn_bind);
      TextView protocolSubscription = ViewBindings.findChildViewById(llUnBind, R.id.protocol_subscription);
      TextView cbSubscription = ViewBindings.findChildViewById(llBind, R.id.cb_subscription);
      TextView alexaSubscription = ViewBindings.findChildViewById(llBind, R.id.alexa_subscription);
      TextView protocolSubscriptionDescription = ViewBindings.findChildViewById(llBind, R.id.protocol_subscription_description);
      if (btnBind != null && protocolSubscription != null && cbSubscription != null
          && alexaSubscription != null && protocolSubscriptionDescription != null) {
        return new FragmentTuyaAlexaBinding((ConstraintLayout) rootView,
            new LayoutTuyaAlexaBindBinding(llBind, cbSubscription, alexaSubscription, protocolSubscriptionDescription),
            new LayoutTuyaAlexaUnbindBinding(llUnBind, btnBind, protocolSubscription),
            rvBind, tgBind, viewTitle);
      }
      // Reached only when some nested view is null. The chain repeats the order of the check
      // above, so protocol_subscription_description is the case left over.
      id = btnBind == null ? R.id.btn_bind
          : protocolSubscription == null ? R.id.protocol_subscription
          : cbSubscription == null ? R.id.cb_subscription
          : alexaSubscription == null ? R.id.alexa_subscription
          : R.id.protocol_subscription_description;
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
