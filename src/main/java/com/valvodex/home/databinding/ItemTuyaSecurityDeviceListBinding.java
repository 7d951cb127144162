/*
 * Abstract data-binding base for a security device card, holding two icons, a title, a subtitle
 * and the card layout. It also carries a bindable deviceListItem that subclasses set through
 * setDeviceListItem. bind casts whatever ViewDataBinding.b returns for
 * item_tuya_security_device_list.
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

import com.valvodex.home.datamodel.TuyaDeviceListItem;
import com.valvodex.modular.widget.RoundConstraintLayout;

public abstract class ItemTuyaSecurityDeviceListBinding extends ViewDataBinding {
    /**
     * Not final, so the item can be replaced while the five view references fixed at construction
     * stay the same.
     */
    @Bindable
    public TuyaDeviceListItem deviceListItem;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView stateIcon;
    @NonNull
    public final RoundConstraintLayout cardLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    public ItemTuyaSecurityDeviceListBinding(Object _bindingComponent, View _root, ImageView iconImage, ImageView stateIcon, RoundConstraintLayout cardLayout, TextView titleText, TextView subtitleText) {
        // All five views arrive from the caller; unlike the home device row, none is looked up
        // here.
        super(_root, 3, _bindingComponent);
        this.iconImage = iconImage;
        this.stateIcon = stateIcon;
        this.cardLayout = cardLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ItemTuyaSecurityDeviceListBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.a_4;
        return (ItemTuyaSecurityDeviceListBinding) ViewDataBinding.b(view, R.layout.item_tuya_security_device_list, null);
    }

    public abstract void setDeviceListItem(@Nullable TuyaDeviceListItem item);
}
