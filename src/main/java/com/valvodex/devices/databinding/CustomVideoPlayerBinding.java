/*
 * Gives typed access to the twelve child views of the custom_video_player layout plus its root.
 * inflate builds the layout from a LayoutInflater, optionally adds it to the parent, then hands
 * the root to bind. bind looks up each child by resource ID in a fixed order. The first ID it
 * cannot find stops the lookups and raises a NullPointerException naming that resource. Otherwise
 * the root is cast to ConstraintLayout and all views go to the constructor, which only stores
 * them.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

import com.valvodex.modular.widget.ZoomLayout;

public final class CustomVideoPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout playerContainer;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivFull;

  @NonNull
  public final ImageView ivPlayOrPause;

  /**
   * Both ZoomLayouts, both PlayerViews and both TextureViews are required separately, so a layout
   * lacking the second of any pair fails in bind.
   */
  @NonNull
  public final ZoomLayout layoutLiveRootZoom;

  @NonNull
  public final ZoomLayout layoutLiveRootZoom2;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final PlayerView playerViewDeputy;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextureView textureView2;

  @NonNull
  public final TextView tvDuration;

  public CustomVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout playerContainer, @NonNull ImageView ivSound,
      @NonNull ImageView ivFull, @NonNull ImageView ivPlayOrPause,
      @NonNull ZoomLayout layoutLiveRootZoom, @NonNull ZoomLayout layoutLiveRootZoom2,
      @NonNull PlayerView playerView, @NonNull PlayerView playerViewDeputy,
      @NonNull AppCompatSeekBar seekbar, @NonNull TextureView textureView,
      @NonNull TextureView textureView2, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
    this.ivSound = ivSound;
    this.ivFull = ivFull;
    this.ivPlayOrPause = ivPlayOrPause;
    this.layoutLiveRootZoom = layoutLiveRootZoom;
    this.layoutLiveRootZoom2 = layoutLiveRootZoom2;
    this.playerView = playerView;
    this.playerViewDeputy = playerViewDeputy;
    this.seekbar = seekbar;
    this.textureView = textureView;
    this.textureView2 = textureView2;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for layout params
    // without attaching; attachment is done explicitly below.
    View root = inflater.inflate(R.layout.custom_video_player, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomVideoPlayerBinding bind(@NonNull View rootView) {
    // id always holds the resource being looked up, so after a break it names the first missing
    // view.
    int id = 0;
    // Labeled block: any failed lookup breaks to the exception code, so the constructor runs only
    // when every view was found.
    missingId: {
      id = R.id.player_container;
      ConstraintLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }
      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }
      id = R.id.iv_full;
      ImageView ivFull = ViewBindings.findChildViewById(rootView, id);
      if (ivFull == null) {
        break missingId;
      }
      id = R.id.iv_play_or_pause;
      ImageView ivPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOrPause == null) {
        break missingId;
      }
      id = R.id.layout_live_root_zoom;
      ZoomLayout layoutLiveRootZoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveRootZoom == null) {
        break missingId;
      }
      id = R.id.layout_live_root_zoom2;
      ZoomLayout layoutLiveRootZoom2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveRootZoom2 == null) {
        break missingId;
      }
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.player_view_deputy;
      PlayerView playerViewDeputy = ViewBindings.findChildViewById(rootView, id);
      if (playerViewDeputy == null) {
        break missingId;
      }
      id = R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }
      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }
      id = R.id.texture_view2;
      TextureView textureView2 = ViewBindings.findChildViewById(rootView, id);
      if (textureView2 == null) {
        break missingId;
      }
      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }
      // Reached only after all twelve lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new CustomVideoPlayerBinding((ConstraintLayout) rootView, playerContainer, ivSound, ivFull, ivPlayOrPause, layoutLiveRootZoom, layoutLiveRootZoom2, playerView, playerViewDeputy, seekbar, textureView, textureView2, tvDuration);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message
    // identifies the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
