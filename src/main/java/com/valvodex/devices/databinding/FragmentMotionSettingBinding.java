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

/**
 * View binding for the motion setting layout: the root ConstraintLayout plus 21 child views, each
 * final and set once in the constructor.
 */
public final class FragmentMotionSettingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final Button btnSkip;

    @NonNull
    public final RoundConstraintLayout clLeft;

    @NonNull
    public final RoundConstraintLayout clRight;

    @NonNull
    public final RoundConstraintLayout clScheduleRecord;

    @NonNull
    public final EditText etLeft;

    @NonNull
    public final EditText etRight;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final RoundConstraintLayout mCsTime;

    @NonNull
    public final RoundConstraintLayout mCsWeek;

    @NonNull
    public final RecyclerView rvMotionSetting;

    /**
     * A RangeSeekBar from the jaygoo widget library, not a platform SeekBar.
     */
    @NonNull
    public final RangeSeekBar rvsbSensitivity;

    @NonNull
    public final Switch switchRecord;

    /**
     * tvActive, tvActiveTime and tvActiveWeek are ImageViews, not TextViews, whatever the prefix
     * suggests.
     */
    @NonNull
    public final ImageView tvActive;

    @NonNull
    public final ImageView tvActiveTime;

    @NonNull
    public final ImageView tvActiveWeek;

    @NonNull
    public final ComToolBar waUiToolbar;

    @NonNull
    public final TextView waUiTvLeft;

    @NonNull
    public final TextView waUiTvRight;

    @NonNull
    public final TextView waUiTvSensitivity;

    /**
     * A RoundConstraintLayout, not a plain View, despite the name.
     */
    @NonNull
    public final RoundConstraintLayout waUiViewLine;

    /**
     * Every argument is marked non-null and stored as given, in the same order as the fields.
     */
    public FragmentMotionSettingBinding(@NonNull ConstraintLayout rootView,
        @NonNull Button btnSave, @NonNull Button btnSkip,
        @NonNull RoundConstraintLayout clLeft, @NonNull RoundConstraintLayout clRight,
        @NonNull RoundConstraintLayout clScheduleRecord, @NonNull EditText etLeft,
        @NonNull EditText etRight, @NonNull ImageView ivLeft,
        @NonNull RoundConstraintLayout mCsTime, @NonNull RoundConstraintLayout mCsWeek,
        @NonNull RecyclerView rvMotionSetting, @NonNull RangeSeekBar rvsbSensitivity,
        @NonNull Switch switchRecord, @NonNull ImageView tvActive,
        @NonNull ImageView tvActiveTime, @NonNull ImageView tvActiveWeek,
        @NonNull ComToolBar waUiToolbar, @NonNull TextView waUiTvLeft,
        @NonNull TextView waUiTvRight, @NonNull TextView waUiTvSensitivity,
        @NonNull RoundConstraintLayout waUiViewLine) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnSkip = btnSkip;
        this.clLeft = clLeft;
        this.clRight = clRight;
        this.clScheduleRecord = clScheduleRecord;
        this.etLeft = etLeft;
        this.etRight = etRight;
        this.ivLeft = ivLeft;
        this.mCsTime = mCsTime;
        this.mCsWeek = mCsWeek;
        this.rvMotionSetting = rvMotionSetting;
        this.rvsbSensitivity = rvsbSensitivity;
        this.switchRecord = switchRecord;
        this.tvActive = tvActive;
        this.tvActiveTime = tvActiveTime;
        this.tvActiveWeek = tvActiveWeek;
        this.waUiToolbar = waUiToolbar;
        this.waUiTvLeft = waUiTvLeft;
        this.waUiTvRight = waUiTvRight;
        this.waUiTvSensitivity = waUiTvSensitivity;
        this.waUiViewLine = waUiViewLine;
    }

    /**
     * Returns the ConstraintLayout passed in as rootView, the top of this layout.
     */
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
    View root = inflater.inflate(R.layout.fragment_motion_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMotionSettingBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }
      id = R.id.cl_left;
      RoundConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }
      id = R.id.cl_right;
      RoundConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }
      id = R.id.cl_schedule_record;
      RoundConstraintLayout clScheduleRecord = ViewBindings.findChildViewById(rootView, id);
      if (clScheduleRecord == null) {
        break missingId;
      }
      id = R.id.et_left;
      EditText etLeft = ViewBindings.findChildViewById(rootView, id);
      if (etLeft == null) {
        break missingId;
      }
      id = R.id.et_right;
      EditText etRight = ViewBindings.findChildViewById(rootView, id);
      if (etRight == null) {
        break missingId;
      }
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }
      id = R.id.m_cs_time;
      RoundConstraintLayout mCsTime = ViewBindings.findChildViewById(rootView, id);
      if (mCsTime == null) {
        break missingId;
      }
      id = R.id.m_cs_week;
      RoundConstraintLayout mCsWeek = ViewBindings.findChildViewById(rootView, id);
      if (mCsWeek == null) {
        break missingId;
      }
      id = R.id.rv_motion_setting;
      RecyclerView rvMotionSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvMotionSetting == null) {
        break missingId;
      }
      id = R.id.rvsb_sensitivity;
      RangeSeekBar rvsbSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (rvsbSensitivity == null) {
        break missingId;
      }
      id = R.id.switch_record;
      Switch switchRecord = ViewBindings.findChildViewById(rootView, id);
      if (switchRecord == null) {
        break missingId;
      }
      id = R.id.tv_active;
      ImageView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }
      id = R.id.tv_active_time;
      ImageView tvActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveTime == null) {
        break missingId;
      }
      id = R.id.tv_active_week;
      ImageView tvActiveWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveWeek == null) {
        break missingId;
      }
      id = R.id.wa_ui_toolbar;
      ComToolBar waUiToolbar = ViewBindings.findChildViewById(rootView, id);
      if (waUiToolbar == null) {
        break missingId;
      }
      id = R.id.wa_ui_tv_left;
      TextView waUiTvLeft = ViewBindings.findChildViewById(rootView, id);
      if (waUiTvLeft == null) {
        break missingId;
      }
      id = R.id.wa_ui_tv_right;
      TextView waUiTvRight = ViewBindings.findChildViewById(rootView, id);
      if (waUiTvRight == null) {
        break missingId;
      }
      id = R.id.wa_ui_tv_sensitivity;
      TextView waUiTvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (waUiTvSensitivity == null) {
        break missingId;
      }
      id = R.id.wa_ui_view_line;
      RoundConstraintLayout waUiViewLine = ViewBindings.findChildViewById(rootView, id);
      if (waUiViewLine == null) {
        break missingId;
      }
      return new FragmentMotionSettingBinding((ConstraintLayout) rootView, btnSave, btnSkip, clLeft, clRight, clScheduleRecord, etLeft, etRight, ivLeft, mCsTime, mCsWeek, rvMotionSetting, rvsbSensitivity, switchRecord, tvActive, tvActiveTime, tvActiveWeek, waUiToolbar, waUiTvLeft, waUiTvRight, waUiTvSensitivity, waUiViewLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
