/*
 * Carries the three text views of the ll_bind section together with that section's view, as built
 * by FragmentTuyaAlexaBinding.bind once it has checked that all four are present. It has no
 * inflate or bind of its own, so it is only created from a page that is already inflated.
 */
package com.valvodex.setting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The bound page of the Tuya Alexa screen: the disclosure texts and the revoke button. */
public final class LayoutTuyaAlexaBindBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView cbSubscription;

  @NonNull
  public final TextView alexaSubscription;

  @NonNull
  public final TextView protocolSubscriptionDescription;

  public LayoutTuyaAlexaBindBinding(@NonNull View rootView, @NonNull TextView cbSubscription,
      @NonNull TextView alexaSubscription, @NonNull TextView protocolSubscriptionDescription) {
    this.rootView = rootView;
    this.cbSubscription = cbSubscription;
    this.alexaSubscription = alexaSubscription;
    this.protocolSubscriptionDescription = protocolSubscriptionDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
