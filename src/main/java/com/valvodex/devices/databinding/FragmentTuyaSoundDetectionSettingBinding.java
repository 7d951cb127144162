/*
 * Typed view lookup for fragment_tuya_sound_detection_setting without data binding. inflate()
 * builds the view tree and bind() collects seven child views by id, plus the ConstraintLayout
 * root, into one immutable holder that getRoot() exposes for attaching to a screen.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.jaygoo.widget.RangeSeekBar;

public final class FragmentTuyaSoundDetectionSettingBinding
        implements ViewBinding {

    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull public final RoundConstraintLayout detectionSetting;

    @NonNull public final RoundConstraintLayout clDetect;

    @NonNull public final RecyclerView rvDetectionType;

    @NonNull public final RangeSeekBar rangeSeekBar;

    @NonNull public final Switch enableSwitch;

    @NonNull public final ComToolBar toolbar;

    @NonNull public final TextView tvDetectionType;

    /**
     * Arguments are positional, and the two RoundConstraintLayouts share a type. Swapping them
     * still compiles but silently mixes up detectionSetting and clDetect.
     */
    public FragmentTuyaSoundDetectionSettingBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final RoundConstraintLayout detectionSetting, @NonNull final RoundConstraintLayout clDetect, @NonNull final RecyclerView rvDetectionType, @NonNull final RangeSeekBar rangeSeekBar, @NonNull final Switch enableSwitch, @NonNull final ComToolBar toolbar, @NonNull final TextView tvDetectionType) {
        this.rootLayout = rootLayout;
        this.detectionSetting = detectionSetting;
        this.clDetect = clDetect;
        this.rvDetectionType = rvDetectionType;
        this.rangeSeekBar = rangeSeekBar;
        this.enableSwitch = enableSwitch;
        this.toolbar = toolbar;
        this.tvDetectionType = tvDetectionType;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view that bind() cast to ConstraintLayout.
        return rootLayout;
    }

  @NonNull
  public static FragmentTuyaSoundDetectionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tuya_sound_detection_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaSoundDetectionSettingBinding bind(@NonNull View rootView) {
    // No lookup result is checked, so an id absent from rootView leaves that field null despite
    // @NonNull. A view of the wrong type throws ClassCastException as it is passed to the
    // constructor, and the root must be a ConstraintLayout.
    return new FragmentTuyaSoundDetectionSettingBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.detection_setting),
        ViewBindings.findChildViewById(rootView, R.id.cl_detect),
        ViewBindings.findChildViewById(rootView, R.id.rv_detection_type),
        ViewBindings.findChildViewById(rootView, R.id.range_seek_bar),
        ViewBindings.findChildViewById(rootView, R.id.enable_switch),
        ViewBindings.findChildViewById(rootView, R.id.toolbar),
        ViewBindings.findChildViewById(rootView, R.id.tv_detection_type));
  }
}
