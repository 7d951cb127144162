package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.CustomSeekBar;

/**
 * Holds the audio setting views. The fields are final, so a different view needs a new binding.
 */
public final class FragmentAudioSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomSeekBar firstSeekBar;

  @NonNull
  public final CustomSeekBar secondSeekBar;

  @NonNull
  public final Switch toggle;

  @NonNull
  public final ComToolBar toolBar;

  /**
   * Both seek bars have the same type, so swapping firstSeekBar and secondSeekBar still compiles.
   * Keep the arguments in the order written here.
   */
  public FragmentAudioSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull View divider, @NonNull CustomSeekBar firstSeekBar,
      @NonNull CustomSeekBar secondSeekBar, @NonNull Switch toggle, @NonNull ComToolBar toolBar) {
    this.rootView = rootView;
    this.group = group;
    this.divider = divider;
    this.firstSeekBar = firstSeekBar;
    this.secondSeekBar = secondSeekBar;
    this.toggle = toggle;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
