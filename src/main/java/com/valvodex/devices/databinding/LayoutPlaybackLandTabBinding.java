/*
 * Holds direct references to the views of a landscape playback tab layout and is built by bind
 * from a root that is already inflated. bind looks up nine child views by id, one after another,
 * stops at the first that is missing, and otherwise passes them with the root to the constructor.
 * The root also serves as controlLayout, so rootView and controlLayout refer to the same
 * ConstraintLayout. When a lookup fails, the recorded id is turned into its resource name and
 * thrown in a NullPointerException.
 */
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

  /**
   * The parameter order differs from the field order, with controlLayout ninth, and most
   * parameters share the ImageView type, so a caller must follow this list exactly or views land
   * in the wrong fields without any compile error.
   */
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

  @NonNull
  public static LayoutPlaybackLandTabBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, when a break leaves this block, it still holds the id
    // that failed. Example: if iv_sound is absent, the first six lookups succeed, id is
    // R.id.iv_sound at the break, and the exception names that resource.
    missingId: {
      id = R.id.schedule_image1;
      ImageView ivExitFull = (ImageView) ViewBindings.findChildViewById(rootView, R.id.schedule_image1);
      if (ivExitFull == null) {
        break missingId;
      }

      id = R.id.iv_camera_switch;
      ImageView ivCameraSwitch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_camera_switch);
      if (ivCameraSwitch == null) {
        break missingId;
      }

      id = R.id.iv_close_small_window;
      ImageView ivCloseSmallWindow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_close_small_window);
      if (ivCloseSmallWindow == null) {
        break missingId;
      }

      id = R.id.iv_live_setting;
      ImageView ivEvent = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_live_setting);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.iv_play_or_pause;
      ImageView ivPlayOrPause = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_play_or_pause);
      if (ivPlayOrPause == null) {
        break missingId;
      }

      id = R.id.top_image_view;
      ImageView ivScreenshot = (ImageView) ViewBindings.findChildViewById(rootView, R.id.top_image_view);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_sound);
      if (ivSound == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException instead of the missing-view message.
      ConstraintLayout controlLayout = (ConstraintLayout) rootView;

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, R.id.seekbar);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_duration);
      if (tvDuration == null) {
        break missingId;
      }

      return new LayoutPlaybackLandTabBinding(controlLayout, ivExitFull, ivCameraSwitch,
          ivCloseSmallWindow, ivEvent, ivPlayOrPause, ivScreenshot, ivSound,
          controlLayout, seekbar, tvDuration);
    }
    // getResourceName gives the full package:type/entry name of the id; only the first missing
    // view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
