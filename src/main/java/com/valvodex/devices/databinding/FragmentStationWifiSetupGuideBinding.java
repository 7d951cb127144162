/*
 * Wraps the inflated Wi-Fi setup guide layout in an object holding direct references to its
 * toolbar, its ViewFlipper and three included action sub-layouts, each wrapped in its own binding.
 * Either inflate overload inflates the layout and passes the root to bind. bind looks the children
 * up by id in a fixed order and builds the instance, and it can also be called alone on a view
 * that is already inflated. Callers then reach the views through the public final fields, and
 * getRoot returns the root ConstraintLayout.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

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
  public final ComToolBar toolbar;

  public FragmentStationWifiSetupGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStationWifiSetupAction1Binding action1,
      @NonNull ViewStationWifiSetupAction2Binding action2,
      @NonNull ViewStationWifiSetupAction3Binding action3, @NonNull ViewFlipper viewFlipper,
      @NonNull ComToolBar toolbar) {
    this.rootView = rootView;
    this.action1 = action1;
    this.action2 = action2;
    this.action3 = action3;
    this.viewFlipper = viewFlipper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStationWifiSetupGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStationWifiSetupGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false so that bind receives the layout's own root rather than
    // the parent, while a given parent still supplies layout params. Attaching is done by the
    // addView below, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_station_wifi_setup_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStationWifiSetupGuideBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so a failed lookup that breaks out of the labeled block
    // leaves the exception naming that view. For example, if action1 and action2 are found but
    // action3 is not, the message carries the resource name of R.id.action3.
    int id = 0;
    missingId: {
      id = R.id.action1;
      View action1View = ViewBindings.findChildViewById(rootView, id);
      if (action1View == null) {
        break missingId;
      }
      ViewStationWifiSetupAction1Binding action1 = ViewStationWifiSetupAction1Binding.bind(action1View);
      id = R.id.action2;
      View action2View = ViewBindings.findChildViewById(rootView, id);
      if (action2View == null) {
        break missingId;
      }
      ViewStationWifiSetupAction2Binding action2 = ViewStationWifiSetupAction2Binding.bind(action2View);
      id = R.id.action3;
      View action3View = ViewBindings.findChildViewById(rootView, id);
      if (action3View == null) {
        break missingId;
      }
      ViewStationWifiSetupAction3Binding action3 = ViewStationWifiSetupAction3Binding.bind(action3View);
      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }
      id = R.id.tool_bar;
      ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentStationWifiSetupGuideBinding((ConstraintLayout) rootView, action1, action2, action3, viewFlipper, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
