/*
 * Declares the abstract data-binding class for a camera-setting row. It stores eight typed view
 * references passed in by a subclass constructor and one bindable CameraSettingItem that the
 * subclass's setSettingItem fills. bind returns the binding for an existing view of the
 * item_tuya_setting layout.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.datamodel.CameraSettingItem;
import com.valvodex.devices.widget.LoadingAnimImageView;
import com.flyco.roundview.RoundTextView;

public abstract class ItemTuyaSettingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final LoadingAnimImageView ivLoad;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Switch sw;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final RoundTextView tvSetting;

    @NonNull
    public final TextView tvVersion;

    /**
     * Null until an item is assigned, and getSettingItem returns it unchanged, so callers must
     * handle null.
     */
    @Bindable
    public CameraSettingItem mSettingItem;

    @Nullable
    public CameraSettingItem getSettingItem() {
        return mSettingItem;
    }

    public ItemTuyaSettingBinding(Object _bindingComponent, View _root, ImageView icon, LoadingAnimImageView ivLoad, ConstraintLayout rootLayout, Switch sw, TextView title, TextView tvNotice,
                                     RoundTextView tvSetting, TextView tvVersion) {
        super(_root, 3, _bindingComponent);
        this.icon = icon;
        this.ivLoad = ivLoad;
        this.rootLayout = rootLayout;
        this.sw = sw;
        this.title = title;
        this.tvNotice = tvNotice;
        this.tvSetting = tvSetting;
        this.tvVersion = tvVersion;
    }

    /**
     * The returned object is cast to this class, so a view whose binding is of another type raises
     * ClassCastException.
     */
    public static ItemTuyaSettingBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.a_4;
        return (ItemTuyaSettingBinding) ViewDataBinding.b(view, R.layout.item_tuya_setting, null);
    }

    public abstract void setSettingItem(@Nullable CameraSettingItem settingItem);
}
