/*
 * Abstract data-binding base for a mode-selection sheet row. It holds the root layout, icon,
 * divider and two text views, and declares an abstract setter for the ModeSelStateBean. A static
 * bind returns the binding for an existing view of the item_mode_select_sheet layout.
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

import com.valvodex.devices.datamodel.ModeSelStateBean;

public abstract class ItemModeSelectSheetBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Written by the subclass setter. Its checked flag drives the icon, and its titles drive the
     * texts and divider when the subclass refreshes.
     */
    @Bindable
    public ModeSelStateBean modeState;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public ItemModeSelectSheetBinding(Object obj, View view, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull View dividerView, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        super(view, 1, obj);
        this.rootLayout = constraintLayout;
        this.icon = imageView;
        this.divider = dividerView;
        this.titleText = titleView;
        this.subtitleText = subtitleView;
    }

    /**
     * Casts whatever ViewDataBinding.b returns for the item_mode_select_sheet layout id, so a
     * binding of another type throws ClassCastException.
     */
    public static ItemModeSelectSheetBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.a_4;
        return (ItemModeSelectSheetBinding) ViewDataBinding.b(view, R.layout.item_mode_select_sheet, null);
    }

    public abstract void setModeState(@Nullable ModeSelStateBean modeSelStateBean);
}
