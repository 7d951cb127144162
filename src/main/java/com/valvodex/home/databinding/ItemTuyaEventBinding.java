/*
 * Base class for an event list row binding: the constructor keeps the seven row views,
 * setStateHolder is left to the concrete binding, and getStateHolder reads the protected field
 * directly.
 */
package com.valvodex.home.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.home.homeui.tuya.TuyaSubEventFragment;

/**
 * A row of the event list; cbSelect shows while the holder is in select mode.
 */
public abstract class ItemTuyaEventBinding extends ViewDataBinding {
    /**
     * Protected, so outside code goes through getStateHolder; null until a value is stored.
     */
    @Bindable
    protected TuyaSubEventFragment.SubEventStateHolder stateHolder;
    @NonNull
    public final CheckBox cbSelect;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDateDay;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvType;
    /**
     * The views come already found; this class never looks anything up.
     */
    protected ItemTuyaEventBinding(Object _bindingComponent, View _root, CheckBox cbSelect, ConstraintLayout itemLayout,
            ImageView ivIcon, TextView tvContent, TextView tvDateDay, TextView tvTime, TextView tvType) {
        // One observable slot for the bound expressions.
        super(_bindingComponent, _root, 1);
        this.cbSelect = cbSelect;
        this.itemLayout = itemLayout;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvDateDay = tvDateDay;
        this.tvTime = tvTime;
        this.tvType = tvType;
    }

    @Nullable
    public TuyaSubEventFragment.SubEventStateHolder getStateHolder() {
        return stateHolder;
    }

    /**
     * Abstract; null is accepted, and this class itself never writes the field.
     */
    public abstract void setStateHolder(@Nullable TuyaSubEventFragment.SubEventStateHolder stateHolder);
}
