package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;
import com.valvodex.modular.widget.WifiSignalView;
import com.flyco.roundview.RoundTextView;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;

/**
 * View binding whose root is a LinearLayout rather than a ConstraintLayout; getRoot returns it.
 */
public final class FragmentTuyaWifiSignalTestBinding
        implements ViewBinding {

    /**
     * The root view.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull public final ThingCameraView cameraView;

    @NonNull public final WifiSignalView wifiSignalView;

    @NonNull public final LoadingContainerView loadingContainerView;

    @NonNull public final ComToolBar toolbar;

    @NonNull public final RoundTextView roundTextView;

    @NonNull public final TextView textView1;

    @NonNull public final TextView textView2;

    @NonNull public final TextView textView3;

    /**
     * Arguments are positional, and the three TextViews share a type, so swapping them still
     * compiles but wires the wrong view to a field.
     */
    public FragmentTuyaWifiSignalTestBinding(@NonNull final LinearLayout rootLayout, @NonNull final ThingCameraView cameraView, @NonNull final WifiSignalView wifiSignalView, @NonNull final LoadingContainerView loadingContainerView, @NonNull final ComToolBar toolbar, @NonNull final RoundTextView roundTextView, @NonNull final TextView textView1, @NonNull final TextView textView2, @NonNull final TextView textView3) {
        this.rootLayout = rootLayout;
        this.cameraView = cameraView;
        this.wifiSignalView = wifiSignalView;
        this.loadingContainerView = loadingContainerView;
        this.toolbar = toolbar;
        this.roundTextView = roundTextView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
