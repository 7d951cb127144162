/*
 * Declares the views and the bindable devMgrBean variable of a manager list row, which holds two
 * icons, a name, a divider and a nested child list. Setting the variable and updating the views
 * are left to a concrete subclass. bind() reads DataBindingUtil's a_4 field and then gets the
 * binding for an existing view through ViewDataBinding.b with this layout.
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

import com.valvodex.home.mgrui.DevicesMgrFragment;
import com.valvodex.modular.widget.VerticalNestedSlideChildRv;

public abstract class ItemMgrDevicesRvMultiBinding extends ViewDataBinding {
    /**
     * Updated through setDevMgrBean in the subclass; the subclass reads the bean's name, icon and
     * provider from it.
     */
    @Bindable
    public DevicesMgrFragment.DevMgrBean devMgrBean;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final VerticalNestedSlideChildRv rvStationDev;

    /**
     * Implementations accept null, which clears the name and the icon and hides the right icon on
     * the next pass.
     */
    public abstract void setDevMgrBean(@Nullable DevicesMgrFragment.DevMgrBean devMgrBean);

    /**
     * Unlike ItemHomeMgrBinding, the binding component comes first here, and the 0 passed up is
     * the number of observed local fields.
     */
    public ItemMgrDevicesRvMultiBinding(Object _bindingComponent, View _root, ImageView leftIcon, ImageView rightIcon, VerticalNestedSlideChildRv rvStationDev, View divider, TextView nameText) {
        super(_root, 0, _bindingComponent);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rvStationDev = rvStationDev;
        this.divider = divider;
        this.nameText = nameText;
    }

    @NonNull
    public static ItemMgrDevicesRvMultiBinding bind(@NonNull View view) {
        // reading the field makes sure DataBindingUtil is initialized
        DataBinderMapperImpl mapper = DataBindingUtil.a_4;
        // A cast failure here means the view was not inflated from item_mgr_devices_rv_multi.
        return (ItemMgrDevicesRvMultiBinding) ViewDataBinding.b(view, R.layout.item_mgr_devices_rv_multi, null);
    }
}
