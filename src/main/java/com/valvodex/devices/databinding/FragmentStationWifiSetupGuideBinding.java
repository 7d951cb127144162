package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

/**
 * Holds the views of the station Wi-Fi setup guide layout. The three action steps are exposed as
 * their own nested bindings rather than as plain views, so reach their children through action1,
 * action2 and action3.
 */
public final class FragmentStationWifiSetupGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewStationWifiSetupAction1Binding action1;

  @NonNull
  public final ViewStationWifiSetupAction2Binding action2;

  @NonNull
  public final ViewStationWifiSetupAction3Binding action3;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ComToolBar toolBar;

  public FragmentStationWifiSetupGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStationWifiSetupAction1Binding action1,
      @NonNull ViewStationWifiSetupAction2Binding action2,
      @NonNull ViewStationWifiSetupAction3Binding action3, @NonNull ViewFlipper viewFlipper,
      @NonNull ComToolBar toolBar) {
    this.rootView = rootView;
    this.action1 = action1;
    this.action2 = action2;
    this.action3 = action3;
    this.viewFlipper = viewFlipper;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
