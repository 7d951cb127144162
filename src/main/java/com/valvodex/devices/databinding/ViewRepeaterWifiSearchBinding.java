/*
 * Declares the view fields and viewmodel slot shared by the repeater Wi-Fi search binding. A
 * subclass supplies the views from the inflated layout and implements setViewmodel to push
 * viewmodel state into them.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.devices.viewmodel.StationWifiSetupViewmodel;
import com.flyco.roundview.RoundTextView;

public abstract class ViewRepeaterWifiSearchBinding extends ViewDataBinding {
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RecyclerView wifiList;

  @NonNull
  public final RoundTextView actionButton;

  @Bindable
  public StationWifiSetupViewmodel mViewmodel;

  public ViewRepeaterWifiSearchBinding(Object _bindingComponent, View _root,
      Group firstGroup, Group secondGroup, ImageView firstImage, ImageView secondImage,
      RecyclerView wifiList, RoundTextView actionButton) {
    // The 5 equals the number of observable slots, 0 to 4, that the implementing class registers.
    super(_root, 5, _bindingComponent);
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.wifiList = wifiList;
    this.actionButton = actionButton;
  }

  public abstract void setViewmodel(@Nullable StationWifiSetupViewmodel viewmodel);
}
