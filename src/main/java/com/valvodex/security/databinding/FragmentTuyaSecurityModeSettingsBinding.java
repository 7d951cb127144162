/*
 * Holds typed references to the views of the Tuya mode settings layout: the device, the mode's
 * title and description, and its option check boxes. The inflate overloads create
 * fragment_tuya_security_mode_settings and give its root to bind. bind finds eleven children by id
 * and builds the binding from them and the root LinearLayout.
 */
package com.valvodex.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.security.R;

/**
 * View binding for the Tuya security mode settings screen: the device, the mode and its option check boxes.
 */
public final class FragmentTuyaSecurityModeSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvModeTitle;

  @NonNull
  public final TextView tvModeDesc;

  @NonNull
  public final CheckBox cbOption1;

  @NonNull
  public final CheckBox cbOption2;

  @NonNull
  public final CheckBox cbOption4;

  @NonNull
  public final TextView tvSpotlightFlashing;

  @NonNull
  public final CheckBox cbSpotlightFlashing;

  /**
   * Stores each view as given; nothing here checks the arguments, so bind is the path that
   * guarantees all of them exist.
   */
  public FragmentTuyaSecurityModeSettingsBinding(@NonNull LinearLayout rootView, @NonNull ComToolBar toolbar, @NonNull ImageView ivDevice, @NonNull TextView tvName, @NonNull ImageView ivIcon, @NonNull TextView tvModeTitle, @NonNull TextView tvModeDesc, @NonNull CheckBox cbOption1, @NonNull CheckBox cbOption2, @NonNull CheckBox cbOption4, @NonNull TextView tvSpotlightFlashing, @NonNull CheckBox cbSpotlightFlashing) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivDevice = ivDevice;
    this.tvName = tvName;
    this.ivIcon = ivIcon;
    this.tvModeTitle = tvModeTitle;
    this.tvModeDesc = tvModeDesc;
    this.cbOption1 = cbOption1;
    this.cbOption2 = cbOption2;
    this.cbOption4 = cbOption4;
    this.tvSpotlightFlashing = tvSpotlightFlashing;
    this.cbSpotlightFlashing = cbSpotlightFlashing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaSecurityModeSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below, so the root is added at most once, and only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_tuya_security_mode_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaSecurityModeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout parameters on the root's XML are not applied until a caller
    // attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaSecurityModeSettingsBinding bind(@NonNull View rootView) {
    // views[] follows this order: 0 is the toolbar, 3 is iv_icon, 6 to 8 are the three option
    // boxes and 10 is cb_spotlight_flashing. Changing one list without the other breaks the casts
    // below.
    int[] ids = {R.id.toolbar, R.id.iv_device, R.id.tv_name, R.id.iv_icon, R.id.tv_mode_title, R.id.tv_mode_desc, R.id.cb_option1, R.id.cb_option2, R.id.cb_option4, R.id.tv_spotlight_flashing, R.id.cb_spotlight_flashing};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Any id that is not found ends binding at once with a NullPointerException naming the
      // resource.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // A view whose class differs from its cast, the root included, throws ClassCastException here.
    return new FragmentTuyaSecurityModeSettingsBinding((LinearLayout) rootView, (ComToolBar) views[0], (ImageView) views[1], (TextView) views[2], (ImageView) views[3], (TextView) views[4], (TextView) views[5], (CheckBox) views[6], (CheckBox) views[7], (CheckBox) views[8], (TextView) views[9], (CheckBox) views[10]);
  }
}
