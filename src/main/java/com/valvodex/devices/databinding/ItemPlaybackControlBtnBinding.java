/*
 * Abstract data-binding base for a playback control button item. It holds the icon, container and
 * label views and declares abstract setters for the button model, the live-view status and the UI
 * state helper. A static bind returns the binding for an existing view of the
 * item_playback_control_btn layout; ItemPlaybackControlBtnBindingImpl implements the setters and
 * the refresh.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.datamodel.CameraLiveViewStatus;
import com.valvodex.devices.datamodel.ControlPanelButton;
import com.valvodex.devices.helper.TuyaPlaybackUIStateHelper;

public abstract class ItemPlaybackControlBtnBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    /**
     * The bindable fields are written by the subclass setters and read when the subclass refreshes
     * the views.
     */
    @Bindable
    public ControlPanelButton controlButton;

    @Bindable
    public CameraLiveViewStatus liveViewStatus;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView label;

    @Bindable
    public TuyaPlaybackUIStateHelper uiStateHelper;

    public ItemPlaybackControlBtnBinding(Object obj, View view, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        super(view, 3, obj);
        this.icon = imageView;
        this.container = constraintLayout;
        this.label = textView;
    }

    /**
     * Casts whatever ViewDataBinding.b returns for the item_playback_control_btn layout id, so a
     * binding of another type throws ClassCastException.
     */
    public static ItemPlaybackControlBtnBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.a_4;
        return (ItemPlaybackControlBtnBinding) ViewDataBinding.b(view, R.layout.item_playback_control_btn, null);
    }

    public abstract void setUiStateHelper(@Nullable TuyaPlaybackUIStateHelper helper);

    public abstract void setControlButton(@Nullable ControlPanelButton btn);

    public abstract void setLiveViewStatus(@Nullable CameraLiveViewStatus status);
}
