/*
 * Holds typed references to the views of the Tuya custom mode editor layout. Either inflate
 * overload creates fragment_tuya_security_custom_mode_edit and passes its root to bind. bind looks
 * up fourteen children by id and hands them, together with the root LinearLayout, to the
 * constructor in one fixed order. The fields are final and set once, so a binding stays tied to
 * the views of a single inflation.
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
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;
import com.valvodex.security.R;

/**
 * View binding for the Tuya custom security mode editor: name and remarks inputs, the option check boxes and delete.
 */
public final class FragmentTuyaSecurityCustomModeEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final PowerfulRoundEditText etModeName;

  @NonNull
  public final TextView tvNameCount;

  @NonNull
  public final TextView tvLimitHint;

  @NonNull
  public final PowerfulRoundEditText etModeRemarks;

  @NonNull
  public final TextView tvRemarksCount;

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

  @NonNull
  public final TextView tvDelete;

  /**
   * Arguments follow the order in which bind lists its ids. The constructor checks nothing, so a
   * direct caller must pass the right views itself.
   */
  public FragmentTuyaSecurityCustomModeEditBinding(@NonNull LinearLayout rootView, @NonNull ComToolBar toolbar, @NonNull ImageView ivDeviceIcon, @NonNull TextView tvDeviceName, @NonNull PowerfulRoundEditText etModeName, @NonNull TextView tvNameCount, @NonNull TextView tvLimitHint, @NonNull PowerfulRoundEditText etModeRemarks, @NonNull TextView tvRemarksCount, @NonNull CheckBox cbOption1, @NonNull CheckBox cbOption2, @NonNull CheckBox cbOption4, @NonNull TextView tvSpotlightFlashing, @NonNull CheckBox cbSpotlightFlashing, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceName = tvDeviceName;
    this.etModeName = etModeName;
    this.tvNameCount = tvNameCount;
    this.tvLimitHint = tvLimitHint;
    this.etModeRemarks = etModeRemarks;
    this.tvRemarksCount = tvRemarksCount;
    this.cbOption1 = cbOption1;
    this.cbOption2 = cbOption2;
    this.cbOption4 = cbOption4;
    this.tvSpotlightFlashing = tvSpotlightFlashing;
    this.cbSpotlightFlashing = cbSpotlightFlashing;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaSecurityCustomModeEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself: the parent only lends layout parameters, and
    // addView attaches the root once when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_tuya_security_custom_mode_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaSecurityCustomModeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters on the root's XML are not applied, and the caller must
    // attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaSecurityCustomModeEditBinding bind(@NonNull View rootView) {
    // Index i of views[] holds the view found for ids[i]. For example, 0 is the toolbar, 8 to 10
    // are cbOption1, cbOption2 and cbOption4, and 13 is tv_delete. The casts below rely on this
    // order.
    int[] ids = {R.id.toolbar, R.id.iv_device_icon, R.id.tv_device_name, R.id.et_mode_name, R.id.tv_name_count, R.id.tv_limit_hint, R.id.et_mode_remarks, R.id.tv_remarks_count, R.id.cb_option1, R.id.cb_option2, R.id.cb_option4, R.id.tv_spotlight_flashing, R.id.cb_spotlight_flashing, R.id.tv_delete};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The first id that is not found ends the lookup with a NullPointerException naming that
      // resource, so a binding is never built with a missing view.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // A view whose class differs from its cast throws ClassCastException here. This includes the
    // root, which must be a LinearLayout.
    return new FragmentTuyaSecurityCustomModeEditBinding((LinearLayout) rootView, (ComToolBar) views[0], (ImageView) views[1], (TextView) views[2], (PowerfulRoundEditText) views[3], (TextView) views[4], (TextView) views[5], (PowerfulRoundEditText) views[6], (TextView) views[7], (CheckBox) views[8], (CheckBox) views[9], (CheckBox) views[10], (TextView) views[11], (CheckBox) views[12], (TextView) views[13]);
  }
}
