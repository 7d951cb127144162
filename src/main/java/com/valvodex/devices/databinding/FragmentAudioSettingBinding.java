/*
 * Binds the views of the fragment_audio_setting layout: a Group, a divider, two CustomSeekBar
 * controls, a Switch and a ComToolBar. inflate builds the layout and passes its root to bind. bind
 * resolves each view by id in turn and throws on the first one that is absent, naming its
 * resource. When all views are present, the constructor stores them as final fields.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.CustomSeekBar;

public final class FragmentAudioSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from R.id.group. As a ConstraintLayout Group, it can change the visibility of all the
   * views it references at once.
   */
  @NonNull
  public final Group gpSpeaker;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomSeekBar seekbar;

  @NonNull
  public final CustomSeekBar secondSeekBar;

  @NonNull
  public final Switch toggle;

  /**
   * Resolved from R.id.tool_bar, not from R.id.toolbar.
   */
  @NonNull
  public final ComToolBar toolbar;

  /**
   * Both seek bars have the same type, so swapping seekbar and secondSeekBar still compiles.
   * Keep the arguments in the order written here.
   */
  public FragmentAudioSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpSpeaker,
      @NonNull View divider, @NonNull CustomSeekBar seekbar,
      @NonNull CustomSeekBar secondSeekBar, @NonNull Switch toggle, @NonNull ComToolBar toolbar) {
    this.rootView = rootView;
    this.gpSpeaker = gpSpeaker;
    this.divider = divider;
    this.seekbar = seekbar;
    this.secondSeekBar = secondSeekBar;
    this.toggle = toggle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root. addView then attaches
    // it, and this requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_audio_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioSettingBinding bind(@NonNull View rootView) {
    // The initial 0 is always replaced before any break can happen, so the name read after the
    // block comes from an id looked up here.
    int id = 0;
    missingId: {
      id = R.id.group;
      Group gpSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (gpSpeaker == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.first_seek_bar;
      // seekbar comes from R.id.first_seek_bar, and secondSeekBar comes from R.id.second_seek_bar.
      CustomSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }
      id = R.id.second_seek_bar;
      CustomSeekBar secondSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (secondSeekBar == null) {
        break missingId;
      }
      id = R.id.toggle;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }
      id = R.id.tool_bar;
      ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new FragmentAudioSettingBinding((ConstraintLayout) rootView, gpSpeaker, divider, seekbar, secondSeekBar, toggle, toolbar);
    }
    // Example: a layout without R.id.toggle passes the first four checks and breaks at the switch,
    // so the message names the toggle id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
