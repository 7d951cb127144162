/*
 * Declares the data-binding contract for the video player layout. It exposes the image view,
 * control container, play button, seek bar and video view as final fields, plus a bindable click
 * proxy. The static inflate helpers delegate to DataBindingUtil with R.layout.video_player_layout,
 * and the concrete subclass supplies setClickProxy and the binding logic.
 */
package com.valvodex.setting.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.valvodex.setting.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.setting.VideoPlayerFragment;

public abstract class VideoPlayerLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Written by setClickProxy in the subclass and read only when the play button is clicked, not
     * when views are bound.
     */
    @Bindable
    public VideoPlayerFragment.ClickProxy mClickProxy;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout controlLayout;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final SeekBar progressSeekBar;

    @NonNull
    public final VideoView videoView;

    public VideoPlayerLayoutBinding(Object obj, View view, ImageView imageView, ConstraintLayout controlLayout, ImageView playButton, SeekBar progressSeekBar, VideoView videoView) {
        super(view, 0, obj);
        this.imageView = imageView;
        this.controlLayout = controlLayout;
        this.playButton = playButton;
        this.progressSeekBar = progressSeekBar;
        this.videoView = videoView;
    }

    /**
     * In VideoPlayerLayoutBindingImpl a null proxy is accepted and makes play-button clicks do
     * nothing.
     */
    public abstract void setClickProxy(@Nullable VideoPlayerFragment.ClickProxy clickProxy);

  @NonNull
  public static VideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root and false, so the layout is inflated with no parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.video_player_layout, root, attachToRoot);
  }
}
