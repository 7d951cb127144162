package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ActiveAreaView;
import com.valvodex.modular.widget.LoadingContainerView;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;

/**
 * View binding with no variables or observers. It only holds the inflated views, and getRoot
 * returns rootLayout.
 */
public final class FragmentTuyaSetAreaDuringLiveBinding
        implements ViewBinding {

    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull public final ActiveAreaView activeAreaView;

    @NonNull public final ThingCameraView cameraView;

    @NonNull public final ImageView imageView1;

    @NonNull public final ImageView imageView2;

    @NonNull public final ImageView imageView3;

    @NonNull public final LoadingContainerView loadingContainerView;

    @NonNull public final ConstraintLayout controlLayout;

    /**
     * Arguments are positional, with three ImageViews and two ConstraintLayouts sharing types.
     * Swapping same-typed ones still compiles but wires the wrong view to a field.
     */
    public FragmentTuyaSetAreaDuringLiveBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final ActiveAreaView activeAreaView, @NonNull final ThingCameraView cameraView, @NonNull final ImageView imageView1, @NonNull final ImageView imageView2, @NonNull final ImageView imageView3, @NonNull final LoadingContainerView loadingContainerView, @NonNull final ConstraintLayout controlLayout) {
        this.rootLayout = rootLayout;
        this.activeAreaView = activeAreaView;
        this.cameraView = cameraView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.loadingContainerView = loadingContainerView;
        this.controlLayout = controlLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
