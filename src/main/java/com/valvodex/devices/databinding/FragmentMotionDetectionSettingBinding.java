/*
 * Inflates the motion detection setting layout and keeps direct references to its ConstraintLayout
 * root, its toolbar and its switch image. The static inflate method is the entry point here: it
 * builds the view tree, optionally attaches it, then looks up both children by ID and passes them
 * to the public constructor with the root.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;
import com.valvodex.modular.widget.ComToolBar;

/**
 * View binding of the XM motion detection switch page (fragment_motion_detection_setting).
 */
public final class FragmentMotionDetectionSettingBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ComToolBar toolbar;

    @NonNull public final ImageView detectionSwitch;

    public FragmentMotionDetectionSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ComToolBar toolbar, @NonNull ImageView detectionSwitch) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.detectionSwitch = detectionSwitch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMotionDetectionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the parent supply layout params
        // while inflate still returns the inflated root rather than the parent. Attaching is then
        // done by hand, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_motion_detection_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentMotionDetectionSettingBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.toolbar),
                ViewBindings.findChildViewById(root, R.id.detection_switch));
    }
}
