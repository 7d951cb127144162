/*
 * Typed view lookup for fragment_tuya_wifi_signal_test without data binding. inflate() builds the
 * view tree, and bind() gathers the camera view, the signal view, the loading view, the toolbar,
 * the finish button and three text views under a LinearLayout root. The resulting holder is
 * immutable, and getRoot() supplies the view to attach.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;
import com.valvodex.modular.widget.WifiSignalView;
import com.flyco.roundview.RoundTextView;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;

public final class FragmentTuyaWifiSignalTestBinding
        implements ViewBinding {

    /**
     * The root view.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull public final ThingCameraView cameraVideoView;

    @NonNull public final WifiSignalView wifiSignalView;

    @NonNull public final LoadingContainerView loading;

    @NonNull public final ComToolBar toolbar;

    @NonNull public final RoundTextView tvFinish;

    @NonNull public final TextView textView1;

    @NonNull public final TextView textView2;

    @NonNull public final TextView tvWifiSignal;

    /**
     * The three trailing TextView parameters share a type, so their order must match bind(), or
     * textView1, textView2 and tvWifiSignal end up swapped without a compile error.
     */
    public FragmentTuyaWifiSignalTestBinding(@NonNull final LinearLayout rootLayout, @NonNull final ThingCameraView cameraVideoView, @NonNull final WifiSignalView wifiSignalView, @NonNull final LoadingContainerView loading, @NonNull final ComToolBar toolbar, @NonNull final RoundTextView tvFinish, @NonNull final TextView textView1, @NonNull final TextView textView2, @NonNull final TextView tvWifiSignal) {
        this.rootLayout = rootLayout;
        this.cameraVideoView = cameraVideoView;
        this.wifiSignalView = wifiSignalView;
        this.loading = loading;
        this.toolbar = toolbar;
        this.tvFinish = tvFinish;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.tvWifiSignal = tvWifiSignal;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static FragmentTuyaWifiSignalTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tuya_wifi_signal_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaWifiSignalTestBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, unlike the ConstraintLayout roots of the other bindings
    // here. No lookup is checked, so a missing id yields a null field, and a view of the wrong
    // type throws ClassCastException when it is passed to the constructor.
    return new FragmentTuyaWifiSignalTestBinding((LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.camera_video_view),
        ViewBindings.findChildViewById(rootView, R.id.wifi_signal_view),
        ViewBindings.findChildViewById(rootView, R.id.loading),
        ViewBindings.findChildViewById(rootView, R.id.toolbar),
        ViewBindings.findChildViewById(rootView, R.id.tv_finish),
        ViewBindings.findChildViewById(rootView, R.id.text_view1),
        ViewBindings.findChildViewById(rootView, R.id.text_view2),
        ViewBindings.findChildViewById(rootView, R.id.tv_wifi_signal));
  }
}
