/*
 * Typed view lookup for fragment_tuya_video_recording_setting without data binding. inflate()
 * builds the view tree, and bind() collects two check boxes, a divider, the toolbar and two text
 * views into an immutable holder whose getRoot() returns the ConstraintLayout root.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentTuyaVideoRecordingSettingBinding
        implements ViewBinding {

    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull public final CheckBox checkBoxFirst;

    @NonNull public final CheckBox checkBoxSecond;

    @NonNull public final View divider;

    @NonNull public final ComToolBar toolbar;

    @NonNull public final TextView textView1;

    @NonNull public final TextView textView2;

    /**
     * checkBoxFirst and checkBoxSecond, like textView1 and textView2, share a type, so a swapped
     * argument order compiles and mixes them up silently.
     */
    public FragmentTuyaVideoRecordingSettingBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final CheckBox checkBoxFirst, @NonNull final CheckBox checkBoxSecond, @NonNull final View divider, @NonNull final ComToolBar toolbar, @NonNull final TextView textView1, @NonNull final TextView textView2) {
        this.rootLayout = rootLayout;
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.divider = divider;
        this.toolbar = toolbar;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentTuyaVideoRecordingSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_tuya_video_recording_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTuyaVideoRecordingSettingBinding bind(@NonNull View rootView) {
        // textView1 is looked up by record_mode_continuous and textView2 by record_mode_event, so
        // the field names do not match the ids. No result is checked, so a missing id leaves that
        // field null, and the root must be a ConstraintLayout.
        return new FragmentTuyaVideoRecordingSettingBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.check_box_first),
                ViewBindings.findChildViewById(rootView, R.id.check_box_second),
                ViewBindings.findChildViewById(rootView, R.id.divider),
                ViewBindings.findChildViewById(rootView, R.id.toolbar),
                ViewBindings.findChildViewById(rootView, R.id.record_mode_continuous),
                ViewBindings.findChildViewById(rootView, R.id.record_mode_event));
    }
}
