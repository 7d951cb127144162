/*
 * Binds the audio setting layout to its root and eight child views, two of them seek bars. Only
 * the three-argument inflate is offered: it inflates the layout detached, attaches it with addView
 * when asked and calls bind. bind looks each child up by id and passes the results straight to the
 * constructor by position, with no check between lookup and assignment.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

import com.valvodex.modular.widget.CheckableImageView;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.CustomSeekBar;
import com.valvodex.modular.widget.ExtRoundConstraintLayout;

/**
 * Binding for the audio setting screen. The two CustomSeekBar fields share a type, so
 * swapping them in the constructor would compile silently.
 */
public final class FragmentTuyaAudioSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExtRoundConstraintLayout clMicrophone;

  @NonNull
  public final Group groupAlarm;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomSeekBar seekbar;

  /**
   * Looked up by R.id.right_seek_bar, while seekbar uses R.id.seekbar.
   */
  @NonNull
  public final CustomSeekBar rightSeekBar;

  @NonNull
  public final CheckableImageView checkImage;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow declaration order except that toolbar comes before titleText; callers must
   * pass arguments by position.
   */
  public FragmentTuyaAudioSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtRoundConstraintLayout clMicrophone, @NonNull Group groupAlarm, @NonNull View divider,
      @NonNull CustomSeekBar seekbar, @NonNull CustomSeekBar rightSeekBar,
      @NonNull CheckableImageView checkImage, @NonNull ComToolBar toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.clMicrophone = clMicrophone;
    this.groupAlarm = groupAlarm;
    this.divider = divider;
    this.seekbar = seekbar;
    this.rightSeekBar = rightSeekBar;
    this.checkImage = checkImage;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload exists here, so callers must pass a parent or null along with an
   * attach flag.
   */
  @NonNull
  public static FragmentTuyaAudioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tuya_audio_setting, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaAudioSettingBinding bind(@NonNull View rootView) {
    // Each lookup result goes in as-is, so an id absent from the layout leaves that field null
    // instead of throwing as the labeled-block bind methods do. A view of the wrong type throws
    // ClassCastException at its argument, and the toolbar is found by R.id.toolbar, not tool_bar.
    return new FragmentTuyaAudioSettingBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.cl_microphone),
        ViewBindings.findChildViewById(rootView, R.id.group_alarm),
        ViewBindings.findChildViewById(rootView, R.id.divider),
        ViewBindings.findChildViewById(rootView, R.id.seekbar),
        ViewBindings.findChildViewById(rootView, R.id.right_seek_bar),
        ViewBindings.findChildViewById(rootView, R.id.check_image),
        ViewBindings.findChildViewById(rootView, R.id.toolbar),
        ViewBindings.findChildViewById(rootView, R.id.title_text));
  }
}
