/*
 * Declares the binding surface for the face events layout: an included
 * ViewFacePlaybackEventsBinding, a player view and a bindable FaceEventStateHolder.
 * FragmentFaceEventsBindingImpl builds the included binding and forwards the holder into it.
 */
package com.valvodex.facerecognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.facerecognition.state.FaceEventStateHolder;
import com.valvodex.modular.widget.XmPlayerView;

public abstract class FragmentFaceEventsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Child binding for the included playback-events layout; its lifecycle is driven by the outer
   * binding.
   */
  @NonNull
  public final ViewFacePlaybackEventsBinding playbackEvents;

  @NonNull
  public final XmPlayerView playerView;

  /**
   * Set through setHolder, which passes the holder on to playbackEvents on the next pass.
   */
  @Bindable
  public FaceEventStateHolder holder;

  static {
    DEFAULT_VALUE = 0;
  }

  public FragmentFaceEventsBinding(Object _bindingComponent, View _root,
      ViewFacePlaybackEventsBinding playbackEvents, XmPlayerView playerView) {
    super(_root, 1, _bindingComponent);
    this.playbackEvents = playbackEvents;
    this.playerView = playerView;
  }

  /**
   * The concrete binding stores the holder and later hands it to playbackEvents through
   * setStateHolder; null is passed on as is.
   */
  public abstract void setHolder(@Nullable FaceEventStateHolder holder);

  @NonNull
  public static FragmentFaceEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // No DataBindingComponent is passed, so only static adapters are used.
    return ViewDataBinding.inflateInternal(inflater, com.valvodex.facerecognition.R.layout.fragment_face_events, root, attachToRoot, null);
  }
}
