/*
 * Base class for a device event row binding, laid out like the plain event row but with a
 * DecryptImageView for the device picture; the constructor keeps the seven views and
 * getStateHolder reads the protected holder.
 */
package com.valvodex.home.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calverex.drawee.view.DecryptImageView;
import com.valvodex.home.homeui.tuya.TuyaBaseEventDetailFragment;

/**
 * A row of a device's event list; cbSelect shows while the holder is in select mode.
 */
public abstract class ItemTuyaEventDetailBinding extends ViewDataBinding {
    /**
     * Null until the concrete setStateHolder stores a value; outside code reaches it through
     * getStateHolder.
     */
    @Bindable
    protected TuyaBaseEventDetailFragment.EventDetailStateHolder stateHolder;
    @NonNull
    public final CheckBox cbSelect;
    @NonNull
    public final ConstraintLayout itemLayout;
    /**
     * A DecryptImageView, not a plain ImageView, so any cast or call must use that type.
     */
    @NonNull
    public final DecryptImageView ivDevPic;
    @NonNull
    public final TextView tvEventContent;
    @NonNull
    public final TextView tvDateDay;
    @NonNull
    public final TextView tvEventTime;
    @NonNull
    public final TextView tvEventType;
    protected ItemTuyaEventDetailBinding(Object _bindingComponent, View _root, CheckBox cbSelect, ConstraintLayout itemLayout,
            DecryptImageView ivDevPic, TextView tvEventContent, TextView tvDateDay, TextView tvEventTime, TextView tvEventType) {
        // One observable slot for the bound expressions.
        super(_bindingComponent, _root, 1);
        this.cbSelect = cbSelect;
        this.itemLayout = itemLayout;
        this.ivDevPic = ivDevPic;
        this.tvEventContent = tvEventContent;
        this.tvDateDay = tvDateDay;
        this.tvEventTime = tvEventTime;
        this.tvEventType = tvEventType;
    }

    @Nullable
    public TuyaBaseEventDetailFragment.EventDetailStateHolder getStateHolder() {
        return stateHolder;
    }

    /**
     * Abstract; null is accepted, and this class itself never writes the field.
     */
    public abstract void setStateHolder(@Nullable TuyaBaseEventDetailFragment.EventDetailStateHolder stateHolder);
}
