/*
 * Abstract data-binding base for a devices management screen. It holds the toolbar, the device
 * list view and the bindable state holder, and leaves setStateHolder to a subclass. inflate hands
 * the fragment_devices_mgr layout to DataBindingUtil and returns the binding it creates, attached
 * to root when attachToRoot is true.
 */
package com.valvodex.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.valvodex.home.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.home.mgrui.DevicesMgrFragment;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.VerticalNestedSlideParentRv;

public abstract class FragmentDevicesMgrBinding extends ViewDataBinding {
    @NonNull
    public final VerticalNestedSlideParentRv mgrDevRv;
    @NonNull
    public final ComToolBar toolBar;

    public static final int DEFAULT_INDEX = 0;

    @Bindable
    public DevicesMgrFragment.DeviceMgrStateHolder stateHolder;

    public FragmentDevicesMgrBinding(Object _bindingComponent, View _root, ComToolBar toolBar, VerticalNestedSlideParentRv mgrDevRv) {
        // The 1 is the number of observable slots the subclass may register; the Impl uses slot 0
        // for the devices State.
        super(_root, 1, _bindingComponent);
        this.toolBar = toolBar;
        this.mgrDevRv = mgrDevRv;
    }

    public abstract void setStateHolder(@Nullable DevicesMgrFragment.DeviceMgrStateHolder stateHolder);

    @NonNull
    public static FragmentDevicesMgrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDevicesMgrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_devices_mgr, root, attachToRoot);
    }
}
