/*
 * Holds direct references to the motion-detection settings screen's views, each found once by id
 * under the root ConstraintLayout, with no observed variables and no rebinding. inflate builds
 * fragment_tuya_motion_setting without attaching it, adds it to the parent only when asked, and
 * then calls bind. bind resolves each child with ViewBindings.findChildViewById and passes the
 * results to the constructor in parameter order.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

import com.valvodex.modular.widget.CheckableImageView;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.ExtRoundConstraintLayout;
import com.jaygoo.widget.RangeSeekBar;

public final class FragmentTuyaMotionSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExtRoundConstraintLayout alarmLayout;

  @NonNull
  public final ExtRoundConstraintLayout zoneLayout;

  @NonNull
  public final ExtRoundConstraintLayout motionLayout;

  /**
   * A ConstraintLayout Group holds no child views itself but applies its visibility to the views
   * it references.
   */
  @NonNull
  public final Group detectionGroup;

  @NonNull
  public final Group sensitivityGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final ExtRoundConstraintLayout scheduleLayout;

  @NonNull
  public final ExtRoundConstraintLayout sensitivityLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RangeSeekBar sensitivitySeekBar;

  @NonNull
  public final CheckableImageView motionDetectImage;

  @NonNull
  public final Switch motionDetectSwitch;

  @NonNull
  public final CheckableImageView humanDetectImage;

  @NonNull
  public final Switch humanDetectSwitch;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Only stores references; the argument order must match the order in which bind passes them.
   */
  public FragmentTuyaMotionSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtRoundConstraintLayout alarmLayout, @NonNull ExtRoundConstraintLayout zoneLayout,
      @NonNull ExtRoundConstraintLayout motionLayout, @NonNull Group detectionGroup,
      @NonNull Group sensitivityGroup, @NonNull View divider,
      @NonNull ExtRoundConstraintLayout scheduleLayout,
      @NonNull ExtRoundConstraintLayout sensitivityLayout, @NonNull RecyclerView recyclerView,
      @NonNull RangeSeekBar sensitivitySeekBar, @NonNull CheckableImageView motionDetectImage,
      @NonNull Switch motionDetectSwitch, @NonNull CheckableImageView humanDetectImage,
      @NonNull Switch humanDetectSwitch, @NonNull ComToolBar toolBar,
      @NonNull TextView titleText, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.alarmLayout = alarmLayout;
    this.zoneLayout = zoneLayout;
    this.motionLayout = motionLayout;
    this.detectionGroup = detectionGroup;
    this.sensitivityGroup = sensitivityGroup;
    this.divider = divider;
    this.scheduleLayout = scheduleLayout;
    this.sensitivityLayout = sensitivityLayout;
    this.recyclerView = recyclerView;
    this.sensitivitySeekBar = sensitivitySeekBar;
    this.motionDetectImage = motionDetectImage;
    this.motionDetectSwitch = motionDetectSwitch;
    this.humanDetectImage = humanDetectImage;
    this.humanDetectSwitch = humanDetectSwitch;
    this.toolBar = toolBar;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same ConstraintLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static FragmentTuyaMotionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. A non-null parent still supplies layout params, and attachment, if requested, is
    // done by addView below.
    View root = inflater.inflate(R.layout.fragment_tuya_motion_setting, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // bind receives the layout's own root whether or not it was added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaMotionSettingBinding bind(@NonNull View rootView) {
    // The cast requires the view passed in to be this layout's ConstraintLayout root, not a child
    // or a wrapper. Each lookup result is passed in the order of the constructor's parameters; for
    // example, the fourth lookup, detection_group, becomes detectionGroup.
    return new FragmentTuyaMotionSettingBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.alarm_layout),
        ViewBindings.findChildViewById(rootView, R.id.zone_layout),
        ViewBindings.findChildViewById(rootView, R.id.motion_layout),
        ViewBindings.findChildViewById(rootView, R.id.detection_group),
        ViewBindings.findChildViewById(rootView, R.id.sensitivity_group),
        ViewBindings.findChildViewById(rootView, R.id.divider),
        ViewBindings.findChildViewById(rootView, R.id.schedule_layout),
        ViewBindings.findChildViewById(rootView, R.id.sensitivity_layout),
        ViewBindings.findChildViewById(rootView, R.id.recycler_view),
        ViewBindings.findChildViewById(rootView, R.id.sensitivity_seek_bar),
        ViewBindings.findChildViewById(rootView, R.id.motion_detect_image),
        ViewBindings.findChildViewById(rootView, R.id.motion_detect_switch),
        ViewBindings.findChildViewById(rootView, R.id.human_detect_image),
        ViewBindings.findChildViewById(rootView, R.id.human_detect_switch),
        ViewBindings.findChildViewById(rootView, R.id.tool_bar),
        ViewBindings.findChildViewById(rootView, R.id.title_text),
        ViewBindings.findChildViewById(rootView, R.id.description_text));
  }
}
