package com.valvodex.devices.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ZoomLayout;

/**
 * Holds two parallel player stacks, primary and secondary. Each stack has its own ZoomLayout,
 * PlayerView and TextureView, so code that changes one stack must change the matching secondary
 * field as well.
 */
public final class CustomVideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ZoomLayout primaryZoomLayout;

  @NonNull
  public final ZoomLayout secondaryZoomLayout;

  @NonNull
  public final PlayerView primaryPlayerView;

  @NonNull
  public final PlayerView secondaryPlayerView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextureView primaryTextureView;

  @NonNull
  public final TextureView secondaryTextureView;

  @NonNull
  public final TextView timeText;

  public CustomVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView coverImage,
      @NonNull ImageView fullscreenButton, @NonNull ImageView playButton,
      @NonNull ZoomLayout primaryZoomLayout, @NonNull ZoomLayout secondaryZoomLayout,
      @NonNull PlayerView primaryPlayerView, @NonNull PlayerView secondaryPlayerView,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextureView primaryTextureView,
      @NonNull TextureView secondaryTextureView, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.fullscreenButton = fullscreenButton;
    this.playButton = playButton;
    this.primaryZoomLayout = primaryZoomLayout;
    this.secondaryZoomLayout = secondaryZoomLayout;
    this.primaryPlayerView = primaryPlayerView;
    this.secondaryPlayerView = secondaryPlayerView;
    this.seekBar = seekBar;
    this.primaryTextureView = primaryTextureView;
    this.secondaryTextureView = secondaryTextureView;
    this.timeText = timeText;
  }

  /**
   * Returns the rootView given to the constructor, which is the layout's outermost view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
