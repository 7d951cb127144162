/*
 * Binds the fragment_station_audio_setting layout to typed fields for its root, custom seek bar
 * and toolbar. inflate creates the root and passes it to bind, which requires both child views and
 * throws NullPointerException naming the first one it can't find. A binding that bind returns
 * therefore always holds both views.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.CustomSeekBar;

public final class FragmentStationAudioSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomSeekBar seekBar;

    @NonNull
    public final ComToolBar toolBar;

    public FragmentStationAudioSettingBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull CustomSeekBar seekBar,
                                              @NonNull ComToolBar toolBar) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.toolBar = toolBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentStationAudioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStationAudioSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only reads layout params from parent; the view is
    // added below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_station_audio_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStationAudioSettingBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the id that was missing; the
    // starting 0 is never read.
    int id = 0;
    missingId: {
      id = R.id.seek_bar;
      CustomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }
      id = R.id.tool_bar;
      ComToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      return new FragmentStationAudioSettingBinding((ConstraintLayout) rootView, seekBar, toolBar);
    }
    // For example, if seek_bar is found but tool_bar is not, id equals R.id.tool_bar and
    // getResourceName puts its package:id/tool_bar form in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
