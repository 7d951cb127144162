/*
 * Declares the icon and name views and the bindable child variable of one device row inside the
 * manager list, leaving the update logic to a subclass. bind() reads DataBindingUtil's a_4 field
 * and then gets the binding for an existing view through ViewDataBinding.b with this layout.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.http.bean.Child;

public abstract class ItemMgrDevicesRvMultiDevBinding extends ViewDataBinding {
    @Bindable
    public Child child;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView nameText;

    /**
     * Implementations accept null; the row then shows the placeholder icon and a null name.
     */
    public abstract void setChild(@Nullable Child child);

    /**
     * The 0 passed up is the number of observed local fields.
     */
    public ItemMgrDevicesRvMultiDevBinding(Object _bindingComponent, View _root, ImageView icon, TextView nameText) {
        super(_root, 0, _bindingComponent);
        this.icon = icon;
        this.nameText = nameText;
    }

    @NonNull
    public static ItemMgrDevicesRvMultiDevBinding bind(@NonNull View view) {
        // reading the field makes sure DataBindingUtil is initialized
        DataBinderMapperImpl mapper = DataBindingUtil.a_4;
        return (ItemMgrDevicesRvMultiDevBinding) ViewDataBinding.b(view, R.layout.item_mgr_devices_rv_multi_dev, null);
    }
}
