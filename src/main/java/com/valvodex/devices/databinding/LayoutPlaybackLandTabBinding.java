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
  public final ImageView backImageView;

  @NonNull
  public final ImageView muteImageView;

  @NonNull
  public final ImageView nextImageView;

  @NonNull
  public final ImageView playImageView;

  @NonNull
  public final ImageView prevImageView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView topImageView;

  public LayoutPlaybackLandTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull ImageView muteImageView,
      @NonNull ImageView nextImageView, @NonNull ImageView playImageView,
      @NonNull ImageView prevImageView, @NonNull ImageView shareImageView,
      @NonNull ImageView topImageView, @NonNull ConstraintLayout controlLayout,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.controlLayout = controlLayout;
    this.backImageView = backImageView;
    this.muteImageView = muteImageView;
    this.nextImageView = nextImageView;
    this.playImageView = playImageView;
    this.prevImageView = prevImageView;
    this.seekBar = seekBar;
    this.shareImageView = shareImageView;
    this.timeText = timeText;
    this.topImageView = topImageView;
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
      ImageView backImageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362892);
      if (backImageView == null) {
        break missingId;
      }

      id = 2131362899;
      ImageView muteImageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362899);
      if (muteImageView == null) {
        break missingId;
      }

      id = 2131362921;
      ImageView nextImageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362921);
      if (nextImageView == null) {
        break missingId;
      }

      id = 2131362949;
      ImageView playImageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362949);
      if (playImageView == null) {
        break missingId;
      }

      id = 2131363028;
      ImageView prevImageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131363028);
      if (prevImageView == null) {
        break missingId;
      }

      id = 2131363047;
      ImageView shareImageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131363047);
      if (shareImageView == null) {
        break missingId;
      }

      id = 2131363063;
      ImageView topImageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131363063);
      if (topImageView == null) {
        break missingId;
      }

      // The root serves as the control layout. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout controlLayout = (ConstraintLayout) rootView;

      id = R.id.seekbar;
      AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, R.id.seekbar);
      if (seekBar == null) {
        break missingId;
      }

      id = 2131364230;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, 2131364230);
      if (timeText == null) {
        break missingId;
      }

      // controlLayout is passed both as rootView and as controlLayout, so the two fields hold the
      // same object.
      return new LayoutPlaybackLandTabBinding(controlLayout, backImageView, muteImageView,
          nextImageView, playImageView, prevImageView, shareImageView, topImageView,
          controlLayout, seekBar, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
