/*
 * Abstract data-binding base for a portrait control panel. It holds seven views passed in by a
 * subclass and two bindable variables, viewState and status, whose setters the subclass
 * implements. The constructor passes 2 to the superclass, matching the two local field ids that
 * the subclass registers: 0 for status and 1 for viewState.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.valvodex.devices.datamodel.CameraLiveViewStatus;
import com.valvodex.devices.helper.ViewStateHelper;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;

public abstract class LayoutLiveControlPanelPortraitBinding extends ViewDataBinding {

    /**
     * Gives visibility, clickability and alpha for a view id, based on the current status.
     */
    @Bindable
    public ViewStateHelper viewState;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final RoundFrameLayout talkButton;

    @NonNull
    public final RoundLinearLayout linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    /**
     * Supplies the recording and muted flags that the subclass reads; null counts as both false.
     */
    @Bindable
    public CameraLiveViewStatus status;


    public LayoutLiveControlPanelPortraitBinding(Object _bindingComponent, View _root,
                                                   LottieAnimationView animationView, ImageView leftIcon, ImageView rightIcon,
                                                   RoundFrameLayout frameLayout, RoundLinearLayout linearLayout, RecyclerView recyclerView,
                                                   TextView titleText) {
        super(_bindingComponent, _root, 2);
        this.animationView = animationView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.talkButton = frameLayout;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public abstract void setViewState(@Nullable ViewStateHelper viewState);

    public abstract void setStatus(@Nullable CameraLiveViewStatus status);

}
