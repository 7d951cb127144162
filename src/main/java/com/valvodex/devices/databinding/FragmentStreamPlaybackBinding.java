package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.widget.CustomVideoPlayer;

/**
 * Abstract base for the stream playback screen. The Impl fills every field from its mapped view
 * array, in constructor parameter order.
 */
public abstract class FragmentStreamPlaybackBinding extends ViewDataBinding {
  /**
   * Assigned once in the static block below and always 0.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LayoutPlaybackLandTabBinding landTabs;

  /**
   * Same as landTabs: this is null when the included portrait tab view is absent.
   */
  @NonNull
  public final LayoutPlaybackPortraitTabBinding portraitTabs;

  @NonNull
  public final View dividerView;

  @NonNull
  public final CustomVideoPlayer videoPlayer;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  static {
    DEFAULT_VALUE = 0;
  }

  public FragmentStreamPlaybackBinding(Object _bindingComponent, View _root,
      FrameLayout videoContainer, ImageView ivBack, ImageView ivDelete, ImageView ivMore,
      ImageView ivPlay, ImageView ivShare, LayoutPlaybackLandTabBinding landTabs,
      LayoutPlaybackPortraitTabBinding portraitTabs, View dividerView,
      CustomVideoPlayer videoPlayer, AppCompatSeekBar seekBar, ScrollView scrollView,
      TextView tvDate, TextView tvTime, TextView tvTitle) {
    // Passes 0 observed local fields to the base; the Impl's change handler always reports no
    // change.
    super(_root, 0, _bindingComponent);
    this.videoContainer = videoContainer;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivMore = ivMore;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.landTabs = landTabs;
    this.portraitTabs = portraitTabs;
    this.dividerView = dividerView;
    this.videoPlayer = videoPlayer;
    this.seekBar = seekBar;
    this.scrollView = scrollView;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }
}
