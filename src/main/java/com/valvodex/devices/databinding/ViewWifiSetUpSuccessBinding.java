/*
 * Declares the title and next-button fields and the viewmodel slot for the Wi-Fi setup success
 * view; a subclass fills them and implements setViewmodel.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.viewmodel.StationWifiSetupViewmodel;
import com.flyco.roundview.RoundTextView;

public abstract class ViewWifiSetUpSuccessBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView nextButton;

  @NonNull
  public final TextView titleText;

  @Bindable
  public StationWifiSetupViewmodel mViewmodel;

  public ViewWifiSetUpSuccessBinding(Object _bindingComponent, View _root,
      TextView titleText, RoundTextView nextButton) {
    // The 1 equals the single observable slot, 0, that the implementing class registers for the
    // credentials state.
    super(_root, 1, _bindingComponent);
    this.titleText = titleText;
    this.nextButton = nextButton;
  }

  public abstract void setViewmodel(@Nullable StationWifiSetupViewmodel viewmodel);
}
