/*
 * Declares the data-bound view holder for the head_dec_share_detail_devices layout: a title
 * TextView driven by a DevShareDetailStateHolder variable. The concrete subclass supplies
 * setStateHolder and the rebinding logic. bind returns an instance through ViewDataBinding for a
 * view already inflated from this layout.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvodex.setting.viewmodel.state.DevShareDetailStateHolder;

public abstract class HeadDecShareDetailDevicesBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    /**
     * Read by the implementation on each binding pass. Assign it through setStateHolder so that a
     * rebind is requested.
     */
    @Bindable
    public DevShareDetailStateHolder stateHolder;

    public HeadDecShareDetailDevicesBinding(Object obj, View view, TextView textView) {
        // The 1 matches the single observable slot, index 0, that the implementation registers for
        // the state holder's userName field.
        super(view, 1, obj);
        this.titleText = textView;
    }

    public static HeadDecShareDetailDevicesBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.a_4;
        return (HeadDecShareDetailDevicesBinding) ViewDataBinding.b(view, R.layout.head_dec_share_detail_devices, null);
    }

    public abstract void setStateHolder(@Nullable DevShareDetailStateHolder devShareDetailStateHolder);
}
