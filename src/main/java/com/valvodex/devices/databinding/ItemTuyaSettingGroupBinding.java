/*
 * Declares the abstract data binding for a settings group row: one RecyclerView plus a bindable
 * CameraSettingGroupItem that subclasses apply through setGroupItem.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.devices.datamodel.CameraSettingGroupItem;

public abstract class ItemTuyaSettingGroupBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the last group passed to setGroupItem; ItemTuyaSettingGroupBindingImpl reads it in
     * executeBindings.
     */
    @Bindable
    public CameraSettingGroupItem groupItem;

    public ItemTuyaSettingGroupBinding(Object component, View view, RecyclerView recyclerView) {
        super(view, 1, component);
        this.recyclerView = recyclerView;
    }

    /**
     * Passes the view and R.layout.item_tuya_setting_group to ViewDataBinding.b and casts the
     * returned object to this type.
     */
    public static ItemTuyaSettingGroupBinding bind(@NonNull View view) {
        // Reads the shared mapper; the value itself is not used.
        DataBinderMapperImpl mapper = DataBindingUtil.a_4;
        return (ItemTuyaSettingGroupBinding) ViewDataBinding.b(view, R.layout.item_tuya_setting_group, null);
    }

    public abstract void setGroupItem(@Nullable CameraSettingGroupItem value);

}
