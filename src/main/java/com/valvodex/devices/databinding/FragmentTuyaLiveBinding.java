/*
 * Declares the live camera screen's views and its two bindable inputs, liveStatus and
 * viewStateHelper. The implementing class combines these two inputs to set each view's visibility
 * and the round button's state. llOperateLand and llOperatePortrait hold included layout bindings
 * rather than views. The inflate helpers build fragment_tuya_live through DataBindingUtil, which
 * returns the matching concrete binding.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.datamodel.CameraLiveViewStatus;
import com.valvodex.devices.helper.ViewStateHelper;
import com.valvodex.modular.widget.BatteryViewGroup;
import com.valvodex.modular.widget.DirectionJoystick;
import com.valvodex.modular.widget.VideoMaskView;
import com.flyco.roundview.RoundTextView;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;

public abstract class FragmentTuyaLiveBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  @Bindable
  public CameraLiveViewStatus liveStatus;

  /**
   * Maps a view id plus liveStatus to visibility, clickability, alpha or mask state; without it
   * the implementation applies default values.
   */
  @Bindable
  public ViewStateHelper viewStateHelper;

  @NonNull
  public final BatteryViewGroup batteryView;

  /**
   * The only view whose clickability and alpha, not just its visibility, come from
   * viewStateHelper.
   */
  @NonNull
  public final RoundTextView roundButton;

  @NonNull
  public final ThingCameraView cameraView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView flipImage;

  @NonNull
  public final ImageView muteImage;

  @NonNull
  public final ImageView playbackImage;

  @NonNull
  public final ImageView settingImage;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final DirectionJoystick directionJoystick;

  /**
   * llOperateLand and llOperatePortrait are child bindings of included layouts, not views; their root
   * view is reached through mRoot.
   */
  @NonNull
  public final LayoutTuyaLiveControlPanelLandscapeBinding llOperateLand;

  @NonNull
  public final LayoutLiveControlPanelPortraitBinding llOperatePortrait;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RoundTextView recordTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView titleText;

  /**
   * Its state comes from viewStateHelper.getMaskState and is applied through
   * VideoMaskBindingAdapter.applyMaskState.
   */
  @NonNull
  public final VideoMaskView maskView;

  static {
    NO_FLAGS = 0;
  }

  /**
   * Only stores views and included bindings that the subclass has already resolved from its
   * bindings array; no lookup happens here.
   */
  public FragmentTuyaLiveBinding(Object _bindingComponent, View _root,
      BatteryViewGroup batteryView, RoundTextView roundButton, ThingCameraView cameraView,
      ConstraintLayout topLayout, ConstraintLayout titleLayout, ImageView flipImage,
      ImageView muteImage, ImageView playbackImage, ImageView settingImage, Guideline guideline,
      DirectionJoystick directionJoystick, LayoutTuyaLiveControlPanelLandscapeBinding llOperateLand,
      LayoutLiveControlPanelPortraitBinding llOperatePortrait, TextView statusText,
      RoundTextView recordTimeText, TextView durationText, TextView titleText, VideoMaskView maskView) {
    // Four observed slots, matching the Impl's flag mapping: liveStatus 0, llOperatePortrait 1,
    // viewStateHelper 2, llOperateLand 3.
    super(_bindingComponent, _root, 4);
    this.batteryView = batteryView;
    this.roundButton = roundButton;
    this.cameraView = cameraView;
    this.topLayout = topLayout;
    this.titleLayout = titleLayout;
    this.flipImage = flipImage;
    this.muteImage = muteImage;
    this.playbackImage = playbackImage;
    this.settingImage = settingImage;
    this.guideline = guideline;
    this.directionJoystick = directionJoystick;
    this.llOperateLand = llOperateLand;
    this.llOperatePortrait = llOperatePortrait;
    this.statusText = statusText;
    this.recordTimeText = recordTimeText;
    this.durationText = durationText;
    this.titleText = titleText;
    this.maskView = maskView;
  }

  /**
   * The implementation registers the helper as observed slot 2, so changes the helper reports also
   * trigger a rebind, not only a new assignment.
   */
  public abstract void setViewStateHelper(@Nullable ViewStateHelper viewStateHelper);

  /**
   * The implementation registers the status as observed slot 0 before storing it.
   */
  public abstract void setLiveStatus(@Nullable CameraLiveViewStatus liveStatus);

  @NonNull
  public static FragmentTuyaLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil chooses the binding class for this layout, which is why the return type is
    // this abstract class.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_tuya_live, root, attachToRoot);
  }
}
