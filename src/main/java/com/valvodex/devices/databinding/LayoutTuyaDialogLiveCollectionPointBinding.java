/*
 * Declares the four view fields of a dialog layout with two image buttons, a DirectionJoystick and
 * a point RecyclerView as an abstract data binding, and provides inflate to create it from its
 * layout resource.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutTuyaDialogLiveCollectionPointBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public LayoutTuyaDialogLiveCollectionPointBinding(Object _bindingComponent, View _root
        , android.widget.ImageView upButton
        , android.widget.ImageView downButton
        , com.valvodex.modular.widget.DirectionJoystick joystick
        , androidx.recyclerview.widget.RecyclerView pointList
    ) {
        super(_root, 1, _bindingComponent);
        this.upButton = upButton;
        this.downButton = downButton;
        this.joystick = joystick;
        this.pointList = pointList;
    }
    @NonNull
    public final android.widget.ImageView upButton;
    @NonNull
    public final android.widget.ImageView downButton;
    @NonNull
    public final com.valvodex.modular.widget.DirectionJoystick joystick;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView pointList;

    @NonNull
    public static LayoutTuyaDialogLiveCollectionPointBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the returned binding's root is attached
        // nowhere, so the caller must add getRoot() to a view hierarchy itself.
        return DataBindingUtil.inflate(inflater, com.valvodex.devices.R.layout.layout_tuya_dialog_live_collection_point, null, false);
    }
}
