package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.sdk.log.R;

/**
 * View binding for the landscape playback tab. It is built through bind, which checks that every
 * required view exists before any field is set.
 */
public final class LayoutPlaybackLandTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final ImageView ivExitFull;

  @NonNull
  public final ImageView ivCameraSwitch;

  @NonNull
  public final ImageView ivCloseSmallWindow;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final ImageView ivPlayOrPause;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final ImageView ivScreenshot;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final ImageView ivSound;

  public LayoutPlaybackLandTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExitFull, @NonNull ImageView ivCameraSwitch,
      @NonNull ImageView ivCloseSmallWindow, @NonNull ImageView ivEvent,
      @NonNull ImageView ivPlayOrPause, @NonNull ImageView ivScreenshot,
      @NonNull ImageView ivSound, @NonNull ConstraintLayout controlLayout,
      @NonNull AppCompatSeekBar seekbar, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.controlLayout = controlLayout;
    this.ivExitFull = ivExitFull;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivCloseSmallWindow = ivCloseSmallWindow;
    this.ivEvent = ivEvent;
    this.ivPlayOrPause = ivPlayOrPause;
    this.seekbar = seekbar;
    this.ivScreenshot = ivScreenshot;
    this.tvDuration = tvDuration;
    this.ivSound = ivSound;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Views are looked up by id in a fixed order. The first one not found ends the block, and its
   * resource name goes into the exception, so a missing view fails here by name instead of later
   * as a null field.
   */
  @NonNull
  public static LayoutPlaybackLandTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that after the break it still names the view that
      // failed.
      id = 2131362892;
      ImageView ivExitFull = (ImageView) ViewBindings.findChildViewById(rootView, 2131362892);
      if (ivExitFull == null) {
        break missingId;
      }

      id = 2131362899;
      ImageView ivCameraSwitch = (ImageView) ViewBindings.findChildViewById(rootView, 2131362899);
      if (ivCameraSwitch == null) {
        break missingId;
      }

      id = 2131362921;
      ImageView ivCloseSmallWindow = (ImageView) ViewBindings.findChildViewById(rootView, 2131362921);
      if (ivCloseSmallWindow == null) {
        break missingId;
      }

      id = 2131362949;
      ImageView ivEvent = (ImageView) ViewBindings.findChildViewById(rootView, 2131362949);
      if (ivEvent == null) {
        break missingId;
      }

      id = 2131363028;
      ImageView ivPlayOrPause = (ImageView) ViewBindings.findChildViewById(rootView, 2131363028);
      if (ivPlayOrPause == null) {
        break missingId;
      }

      id = 2131363047;
      ImageView ivScreenshot = (ImageView) ViewBindings.findChildViewById(rootView, 2131363047);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = 2131363063;
      ImageView ivSound = (ImageView) ViewBindings.findChildViewById(rootView, 2131363063);
      if (ivSound == null) {
        break missingId;
      }

      // The root serves as the control layout. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout controlLayout = (ConstraintLayout) rootView;

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, R.id.seekbar);
      if (seekbar == null) {
        break missingId;
      }

      id = 2131364230;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, 2131364230);
      if (tvDuration == null) {
        break missingId;
      }

      // controlLayout is passed both as rootView and as controlLayout, so the two fields hold the
      // same object.
      return new LayoutPlaybackLandTabBinding(controlLayout, ivExitFull, ivCameraSwitch,
          ivCloseSmallWindow, ivEvent, ivPlayOrPause, ivScreenshot, ivSound,
          controlLayout, seekbar, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
