/*
 * Holds direct references to the views of a portrait playback tab layout, including a
 * CircleDownloadProgressBar, and is created from an inflated root through bind. bind resolves nine
 * children by id in a fixed order, casts the root itself to ConstraintLayout and passes that same
 * object as both rootView and controlLayout. A missing child ends the lookups at once and is
 * reported by resource name in a NullPointerException.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.CircleDownloadProgressBar;
import com.calverex.sdk.log.R;

public final class LayoutPlaybackPortraitTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final CircleDownloadProgressBar downloadProgress;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivScreenshot;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvJump;

  /**
   * Parameters are positional and several share the ImageView or TextView type, so swapping two of
   * them compiles but puts views in the wrong fields; bind is the caller that keeps this order.
   */
  public LayoutPlaybackPortraitTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAction, @NonNull ImageView ivEvent,
      @NonNull ImageView ivFeedback, @NonNull ImageView ivScreenshot,
      @NonNull ImageView ivDownload, @NonNull CircleDownloadProgressBar downloadProgress,
      @NonNull ConstraintLayout controlLayout, @NonNull TextView tvDownload,
      @NonNull TextView tvFeedBack, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.tvDownload = tvDownload;
    this.tvFeedBack = tvFeedBack;
    this.tvJump = tvJump;
    this.controlLayout = controlLayout;
    this.ivAction = ivAction;
    this.ivEvent = ivEvent;
    this.ivFeedback = ivFeedback;
    this.downloadProgress = downloadProgress;
    this.ivDownload = ivDownload;
    this.ivScreenshot = ivScreenshot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaybackPortraitTabBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id first and breaks out on null, which leaves id on the failed lookup.
    // Example: with text_view missing, the six image and progress lookups pass, the root cast
    // runs, id is R.id.text_view at the break, and no binding is returned.
    missingId: {
      id = R.id.back_image_view;
      ImageView ivAction = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_image_view);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_live_setting;
      ImageView ivEvent = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_live_setting);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.play_image_view;
      ImageView ivFeedback = (ImageView) ViewBindings.findChildViewById(rootView, R.id.play_image_view);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.top_image_view;
      ImageView ivScreenshot = (ImageView) ViewBindings.findChildViewById(rootView, R.id.top_image_view);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_share);
      if (ivDownload == null) {
        break missingId;
      }

      // This id comes from a different R class than the others; the lookup compares only the
      // integer id, so it works as long as the inflated layout uses that same id.
      id = com.calverex.smart.bizbundle.initializer.R.id.progressbar;
      CircleDownloadProgressBar downloadProgress = (CircleDownloadProgressBar) ViewBindings.findChildViewById(rootView, com.calverex.smart.bizbundle.initializer.R.id.progressbar);
      if (downloadProgress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException before
      // the three text views are checked.
      ConstraintLayout controlLayout = (ConstraintLayout) rootView;

      id = R.id.text_view;
      TextView tvDownload = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.text_view_playback_portrait_tab;
      TextView tvFeedBack = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view_playback_portrait_tab);
      if (tvFeedBack == null) {
        break missingId;
      }

      id = R.id.view4;
      TextView tvJump = (TextView) ViewBindings.findChildViewById(rootView, R.id.view4);
      if (tvJump == null) {
        break missingId;
      }

      return new LayoutPlaybackPortraitTabBinding(controlLayout, ivAction,
          ivEvent, ivFeedback, ivScreenshot, ivDownload, downloadProgress,
          controlLayout, tvDownload, tvFeedBack, tvJump);
    }
    // Runs only after a break and turns the recorded id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
