/*
 * Holds the views of the motion-setting layout, found by id after inflation. inflate creates the
 * layout without attaching it, optionally adds it to the parent, then calls bind. bind looks up
 * each required child in a fixed order and builds the binding only when all are present; otherwise
 * it throws, naming the first missing id. Several fields are named differently from the ids they
 * come from, so the bind method, not the field name, shows which view a field holds.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.jaygoo.widget.RangeSeekBar;

public final class FragmentMotionSettingBinding implements ViewBinding {

    /**
     * The layout's root. bind casts the passed view to ConstraintLayout, so a root of another type
     * fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final Button btnRadar;

    @NonNull
    public final RoundConstraintLayout rlActivityZone;

    @NonNull
    public final RoundConstraintLayout clSmartPicFrame;

    @NonNull
    public final RoundConstraintLayout detectionSetting;

    /**
     * Comes from et_left; edRadar comes from et_right.
     */
    @NonNull
    public final EditText edMotion;

    @NonNull
    public final EditText edRadar;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final RoundConstraintLayout detectDetectionType;

    @NonNull
    public final RoundConstraintLayout vehicleDetection;

    @NonNull
    public final RecyclerView rvDetectionType;

    /**
     * Comes from rvsb_sensitivity and is a RangeSeekBar library widget.
     */
    @NonNull
    public final RangeSeekBar rangeSeekBar;

    @NonNull
    public final Switch toggleSwitch;

    /**
     * iconTwo, iconThree and iconFour are ImageViews, not TextViews, whatever the prefix
     * suggests.
     */
    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconFour;

    /**
     * Comes from wa_ui_toolbar. labelTwo, tvSmartDetection and tvDetectionType come from
     * wa_ui_tv_left, wa_ui_tv_right and wa_ui_tv_sensitivity.
     */
    @NonNull
    public final ComToolBar toolbar;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView tvSmartDetection;

    @NonNull
    public final TextView tvDetectionType;

    /**
     * Comes from wa_ui_view_line, the last id that bind checks.
     */
    @NonNull
    public final RoundConstraintLayout petDetection;

    /**
     * Stores the views as given, without checks; bind is what guarantees that none of them is
     * null.
     */
    public FragmentMotionSettingBinding(@NonNull ConstraintLayout rootView,
        @NonNull Button btnConfirm, @NonNull Button btnRadar,
        @NonNull RoundConstraintLayout rlActivityZone, @NonNull RoundConstraintLayout clSmartPicFrame,
        @NonNull RoundConstraintLayout detectionSetting, @NonNull EditText edMotion,
        @NonNull EditText edRadar, @NonNull ImageView iconOne,
        @NonNull RoundConstraintLayout detectDetectionType, @NonNull RoundConstraintLayout vehicleDetection,
        @NonNull RecyclerView rvDetectionType, @NonNull RangeSeekBar rangeSeekBar,
        @NonNull Switch toggleSwitch, @NonNull ImageView iconTwo,
        @NonNull ImageView iconThree, @NonNull ImageView iconFour,
        @NonNull ComToolBar toolbar, @NonNull TextView labelTwo,
        @NonNull TextView tvSmartDetection, @NonNull TextView tvDetectionType,
        @NonNull RoundConstraintLayout petDetection) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnRadar = btnRadar;
        this.rlActivityZone = rlActivityZone;
        this.clSmartPicFrame = clSmartPicFrame;
        this.detectionSetting = detectionSetting;
        this.edMotion = edMotion;
        this.edRadar = edRadar;
        this.iconOne = iconOne;
        this.detectDetectionType = detectDetectionType;
        this.vehicleDetection = vehicleDetection;
        this.rvDetectionType = rvDetectionType;
        this.rangeSeekBar = rangeSeekBar;
        this.toggleSwitch = toggleSwitch;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.toolbar = toolbar;
        this.labelTwo = labelTwo;
        this.tvSmartDetection = tvSmartDetection;
        this.tvDetectionType = tvDetectionType;
        this.petDetection = petDetection;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentMotionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMotionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false still lets the parent generate layout
    // params; attaching, if requested, is done separately below.
    View root = inflater.inflate(R.layout.fragment_motion_setting, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMotionSettingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. Each step sets it before searching, so a break leaves the
    // missing id here.
    int id = 0;
    // Every failed lookup breaks out of this block to the throw; reaching the return requires all
    // 21 views.
    missingId: {
      id = R.id.btn_save;
      // findChildViewById returns a generic type, so a view of the wrong class at this id fails
      // with ClassCastException on assignment, not with the missing-view error.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      // btn_skip feeds btnRadar, and btn_save above feeds btnConfirm; match fields to ids by these
      // lines, not by their names.
      id = R.id.btn_skip;
      Button btnRadar = ViewBindings.findChildViewById(rootView, id);
      if (btnRadar == null) {
        break missingId;
      }
      // cl_left and cl_right give rlActivityZone and clSmartPicFrame, and cl_schedule_record gives
      // detectionSetting.
      id = R.id.cl_left;
      RoundConstraintLayout rlActivityZone = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityZone == null) {
        break missingId;
      }
      id = R.id.cl_right;
      RoundConstraintLayout clSmartPicFrame = ViewBindings.findChildViewById(rootView, id);
      if (clSmartPicFrame == null) {
        break missingId;
      }
      id = R.id.cl_schedule_record;
      RoundConstraintLayout detectionSetting = ViewBindings.findChildViewById(rootView, id);
      if (detectionSetting == null) {
        break missingId;
      }
      id = R.id.et_left;
      EditText edMotion = ViewBindings.findChildViewById(rootView, id);
      if (edMotion == null) {
        break missingId;
      }
      id = R.id.et_right;
      EditText edRadar = ViewBindings.findChildViewById(rootView, id);
      if (edRadar == null) {
        break missingId;
      }
      id = R.id.iv_left;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }
      // m_cs_time and m_cs_week fill detectDetectionType and vehicleDetection.
      id = R.id.m_cs_time;
      RoundConstraintLayout detectDetectionType = ViewBindings.findChildViewById(rootView, id);
      if (detectDetectionType == null) {
        break missingId;
      }
      id = R.id.m_cs_week;
      RoundConstraintLayout vehicleDetection = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetection == null) {
        break missingId;
      }
      id = R.id.rv_motion_setting;
      RecyclerView rvDetectionType = ViewBindings.findChildViewById(rootView, id);
      if (rvDetectionType == null) {
        break missingId;
      }
      id = R.id.rvsb_sensitivity;
      RangeSeekBar rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }
      id = R.id.switch_record;
      Switch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }
      // tv_active, tv_active_time and tv_active_week are looked up as ImageViews for iconTwo to
      // iconFour.
      id = R.id.tv_active;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }
      id = R.id.tv_active_time;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }
      id = R.id.tv_active_week;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }
      id = R.id.wa_ui_toolbar;
      ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.wa_ui_tv_left;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }
      id = R.id.wa_ui_tv_right;
      TextView tvSmartDetection = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartDetection == null) {
        break missingId;
      }
      id = R.id.wa_ui_tv_sensitivity;
      TextView tvDetectionType = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectionType == null) {
        break missingId;
      }
      id = R.id.wa_ui_view_line;
      RoundConstraintLayout petDetection = ViewBindings.findChildViewById(rootView, id);
      if (petDetection == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter order, so adding a view means adding it at
      // the same position in both places.
      return new FragmentMotionSettingBinding((ConstraintLayout) rootView, btnConfirm, btnRadar, rlActivityZone, clSmartPicFrame, detectionSetting, edMotion, edRadar, iconOne, detectDetectionType, vehicleDetection, rvDetectionType, rangeSeekBar, toggleSwitch, iconTwo, iconThree, iconFour, toolbar, labelTwo, tvSmartDetection, tvDetectionType, petDetection);
    }
    // Only reached through a break. Example: if cl_right is absent, id still holds R.id.cl_right
    // and the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
