/*
 * Abstract data-binding base for a home device row. It holds typed references to the row's
 * layouts, icons, texts and battery group, plus the bindable deviceListItem that a subclass fills
 * through setDeviceListItem. The constructor stores the views it is given, except ivThumbnail,
 * which it finds under the root by id. bind delegates to ViewDataBinding with this row's layout id
 * and no binding component.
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
import com.valvodex.modular.widget.BatteryViewGroup;
import com.valvodex.modular.widget.RoundConstraintLayout;

public abstract class ItemTuyaHomeDeviceListBinding extends ViewDataBinding {
    @NonNull
    public final BatteryViewGroup batteryViewGroup;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RoundConstraintLayout deviceLayout;
    @NonNull
    public final TextView statusText;
    /** The status mask's icon (offline, upgrading). */
    @NonNull
    public final ImageView deviceIcon;
    /** The row's picture (thumbnail_view): the live thumbnail the home page loads, under the masks. */
    @NonNull
    public final ImageView ivThumbnail;
    /**
     * Unlike the view fields it is not final, so the bound item can change while the views stay
     * fixed.
     */
    @Bindable
    public TuyaDeviceListItem deviceListItem;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final ImageView signalIcon;
    @NonNull
    public final ImageView batteryIcon;
    @NonNull
    public final ImageView onlineIcon;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final RoundConstraintLayout statusLayout;
    @NonNull
    public final ImageView settingIcon;

    public ItemTuyaHomeDeviceListBinding(Object _bindingComponent, View _root, BatteryViewGroup batteryViewGroup, RoundConstraintLayout deviceLayout, RoundConstraintLayout statusLayout, ImageView deviceIcon, ImageView signalIcon, ImageView batteryIcon, ImageView onlineIcon, ImageView arrowIcon, ImageView settingIcon, TextView nameText, TextView statusText, TextView valueText, TextView unitText) {
        super(_root, 14, _bindingComponent);
        this.batteryViewGroup = batteryViewGroup;
        this.deviceLayout = deviceLayout;
        this.statusLayout = statusLayout;
        this.deviceIcon = deviceIcon;
        // thumbnail_view is searched for under _root with findViewById rather than taken from a
        // parameter, so callers of this constructor do not supply it.
        this.ivThumbnail = _root.findViewById(R.id.thumbnail_view);
        this.signalIcon = signalIcon;
        this.batteryIcon = batteryIcon;
        this.onlineIcon = onlineIcon;
        this.arrowIcon = arrowIcon;
        this.settingIcon = settingIcon;
        this.nameText = nameText;
        this.statusText = statusText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    public static ItemTuyaHomeDeviceListBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.a_4;
        // The cast assumes that ViewDataBinding.b, given this view and the
        // item_tuya_home_device_list layout id, returns a binding of this type; a view from
        // another layout would not match.
        return (ItemTuyaHomeDeviceListBinding) ViewDataBinding.b(view, R.layout.item_tuya_home_device_list, null);
    }

    public abstract void setDeviceListItem(@Nullable TuyaDeviceListItem item);
}
