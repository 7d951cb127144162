/*
 * Declares the typed view fields of the stream playback screen's data binding and its static
 * inflate entry points, and a concrete subclass fills these fields from the inflated layout. Both
 * inflate methods go through DataBindingUtil, which inflates the layout and returns the binding
 * mapped to it. Callers obtain an instance this way and then read the views, including the two
 * included tab bindings, through the public fields.
 */
package com.valvodex.devices.databinding;

import androidx.annotation.Nullable;
import com.valvodex.devices.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.widget.CustomVideoPlayer;

public abstract class FragmentStreamPlaybackBinding extends ViewDataBinding {
  /**
   * Set to 0 in the static initializer below rather than at the declaration.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FrameLayout flEvent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFull;

  @NonNull
  public final ImageView ivPlayOrPause;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LayoutPlaybackLandTabBinding llOperateLand;

  /**
   * Same as llOperateLand: this is null when the included portrait tab view is absent.
   */
  @NonNull
  public final LayoutPlaybackPortraitTabBinding layoutInfoIcon;

  @NonNull
  public final View marginView;

  @NonNull
  public final CustomVideoPlayer playerView;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView eventName;

  static {
    DEFAULT_VALUE = 0;
  }

  public FragmentStreamPlaybackBinding(Object _bindingComponent, View _root,
      FrameLayout flEvent, ImageView ivBack, ImageView ivDelete, ImageView ivFull,
      ImageView ivPlayOrPause, ImageView ivSound, LayoutPlaybackLandTabBinding llOperateLand,
      LayoutPlaybackPortraitTabBinding layoutInfoIcon, View marginView,
      CustomVideoPlayer playerView, AppCompatSeekBar seekbar, ScrollView scrollView,
      TextView playTime, TextView tvDuration, TextView eventName) {
    // The third argument is ViewDataBinding's count of locally observed fields, and 0 means this
    // binding registers no observables of its own.
    super(_bindingComponent, _root, 0);
    this.flEvent = flEvent;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivFull = ivFull;
    this.ivPlayOrPause = ivPlayOrPause;
    this.ivSound = ivSound;
    this.llOperateLand = llOperateLand;
    this.layoutInfoIcon = layoutInfoIcon;
    this.marginView = marginView;
    this.playerView = playerView;
    this.seekbar = seekbar;
    this.scrollView = scrollView;
    this.playTime = playTime;
    this.tvDuration = tvDuration;
    this.eventName = eventName;
  }

    @NonNull
    public static FragmentStreamPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attach, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStreamPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Unlike the ViewBinding classes, which call addView themselves, DataBindingUtil does the
        // attaching itself when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_stream_playback, root, attachToRoot);
    }
}
