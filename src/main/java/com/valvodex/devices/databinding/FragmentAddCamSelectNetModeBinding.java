/*
 * Typed access to the fragment_add_cam_select_net_mode layout: two option containers, their icons
 * and a toolbar under a ConstraintLayout root. Both inflate overloads create the layout and send
 * its root to bind. bind looks each child up by ID in order and either builds the binding or
 * throws a NullPointerException naming the first ID it could not find.
 */
package com.valvodex.devices.databinding;

import androidx.annotation.Nullable;
import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.RoundConstraintLayout;

public final class FragmentAddCamSelectNetModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout apOption;

  @NonNull
  public final RoundConstraintLayout wifiOption;

  @NonNull
  public final ImageView apIcon;

  @NonNull
  public final ImageView wifiIcon;

  @NonNull
  public final ComToolBar toolBar;

  public FragmentAddCamSelectNetModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout apOption, @NonNull RoundConstraintLayout wifiOption,
      @NonNull ImageView apIcon, @NonNull ImageView wifiIcon, @NonNull ComToolBar toolBar) {
    this.rootView = rootView;
    this.apOption = apOption;
    this.wifiOption = wifiOption;
    this.apIcon = apIcon;
    this.wifiIcon = wifiIcon;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCamSelectNetModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCamSelectNetModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_add_cam_select_net_mode, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCamSelectNetModeBinding bind(@NonNull View rootView) {
    // Always set before each lookup, so after a break it names the missing view's resource.
    int id;
    missingId: {
      id = R.id.ap_option;
      RoundConstraintLayout apOption = ViewBindings.findChildViewById(rootView, id);
      if (apOption == null) {
        break missingId;
      }
      id = R.id.wifi_option;
      RoundConstraintLayout wifiOption = ViewBindings.findChildViewById(rootView, id);
      if (wifiOption == null) {
        break missingId;
      }
      id = R.id.ap_icon;
      ImageView apIcon = ViewBindings.findChildViewById(rootView, id);
      if (apIcon == null) {
        break missingId;
      }
      id = R.id.wifi_icon;
      ImageView wifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (wifiIcon == null) {
        break missingId;
      }
      id = R.id.tool_bar;
      ComToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs only when all five lookups succeeded; the root itself must be a ConstraintLayout for
      // this cast.
      return new FragmentAddCamSelectNetModeBinding((ConstraintLayout) rootView, apOption, wifiOption, apIcon, wifiIcon, toolBar);
    }
    // The package-qualified resource name makes the exception identify which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
