package com.valvodex.setting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The unbound page of the Tuya Alexa screen: the skill description and the bind button. */
public final class LayoutTuyaAlexaUnbindBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView btnBind;

  @NonNull
  public final TextView protocolSubscription;

  public LayoutTuyaAlexaUnbindBinding(@NonNull View rootView, @NonNull TextView btnBind,
      @NonNull TextView protocolSubscription) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.protocolSubscription = protocolSubscription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
