/*
 * Declares the view fields and two bindable variables, a ViewStateHelper and a
 * CameraLiveViewStatus, for a landscape live control panel whose binding logic lives in a
 * subclass. The constructor stores the eleven views in final fields, and the subclass implements
 * the two abstract setters through which the data is supplied.
 */
package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutTuyaLiveControlPanelLandscapeBinding extends ViewDataBinding {
    /**
     * The parameter order matches the field declarations here, and six parameters share the
     * ImageView type, so a swapped argument compiles but fills the wrong field.
     */
    public LayoutTuyaLiveControlPanelLandscapeBinding(Object _bindingComponent, View _root
        , com.airbnb.lottie.LottieAnimationView animationView
        , com.flyco.roundview.RoundTextView closeButton
        , android.widget.ImageView topImageView
        , android.widget.ImageView qualityImageView
        , android.widget.ImageView recordImageView
        , android.widget.ImageView switchImageView
        , android.widget.ImageView shareImageView
        , android.widget.ImageView sideImageView
        , com.valvodex.modular.widget.DirectionJoystick joystick
        , com.valvodex.modular.widget.TouchEventFlowConstraintLayout rootLayout
        , com.flyco.roundview.RoundTextView recordButton
    ) {
        super(_root, 2, _bindingComponent);
        this.animationView = animationView;
        this.closeButton = closeButton;
        this.topImageView = topImageView;
        this.qualityImageView = qualityImageView;
        this.recordImageView = recordImageView;
        this.switchImageView = switchImageView;
        this.shareImageView = shareImageView;
        this.sideImageView = sideImageView;
        this.joystick = joystick;
        this.rootLayout = rootLayout;
        this.recordButton = recordButton;
    }
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    @NonNull
    public final com.flyco.roundview.RoundTextView closeButton;
    @NonNull
    public final android.widget.ImageView topImageView;
    @NonNull
    public final android.widget.ImageView qualityImageView;
    @NonNull
    public final android.widget.ImageView recordImageView;
    @NonNull
    public final android.widget.ImageView switchImageView;
    @NonNull
    public final android.widget.ImageView shareImageView;
    @NonNull
    public final android.widget.ImageView sideImageView;
    @NonNull
    public final com.valvodex.modular.widget.DirectionJoystick joystick;
    @NonNull
    public final com.valvodex.modular.widget.TouchEventFlowConstraintLayout rootLayout;
    @NonNull
    public final com.flyco.roundview.RoundTextView recordButton;
    /**
     * Public and bindable; setViewStateHelper is the declared way to supply it, and how a change
     * reaches the views depends on the subclass that implements that setter.
     */
    @Bindable
    public com.valvodex.devices.helper.ViewStateHelper mViewStateHelper;
    @Bindable
    public com.valvodex.devices.datamodel.CameraLiveViewStatus mCameraStatus;
    public abstract void setViewStateHelper(@Nullable com.valvodex.devices.helper.ViewStateHelper ViewStateHelper);
    public abstract void setCameraStatus(@Nullable com.valvodex.devices.datamodel.CameraLiveViewStatus CameraStatus);
}
