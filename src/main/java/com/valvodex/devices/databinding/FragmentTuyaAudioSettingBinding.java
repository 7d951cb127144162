package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.CheckableImageView;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.CustomSeekBar;
import com.valvodex.modular.widget.ExtRoundConstraintLayout;

/**
 * Binding for the audio setting screen. The left and right CustomSeekBar fields share a type, so
 * swapping them in the constructor would compile silently.
 */
public final class FragmentTuyaAudioSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExtRoundConstraintLayout roundLayout;

  /**
   * Visibility set on a ConstraintLayout Group applies to every view it references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomSeekBar leftSeekBar;

  @NonNull
  public final CustomSeekBar rightSeekBar;

  @NonNull
  public final CheckableImageView checkImage;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow declaration order except that toolBar comes before titleText; callers must
   * pass arguments by position.
   */
  public FragmentTuyaAudioSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtRoundConstraintLayout roundLayout, @NonNull Group group, @NonNull View divider,
      @NonNull CustomSeekBar leftSeekBar, @NonNull CustomSeekBar rightSeekBar,
      @NonNull CheckableImageView checkImage, @NonNull ComToolBar toolBar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.roundLayout = roundLayout;
    this.group = group;
    this.divider = divider;
    this.leftSeekBar = leftSeekBar;
    this.rightSeekBar = rightSeekBar;
    this.checkImage = checkImage;
    this.toolBar = toolBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
