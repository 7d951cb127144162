/*
 * Declares the abstract data-binding class for a home-selection row: it holds the icon, layout and
 * name views plus two bindable variables, the row data and the shared state holder, whose setters
 * a subclass implements. bind returns the binding for an existing view of the item_rv_select_home
 * layout.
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

import com.valvodex.devices.fragment.adddev.SelectAddDevHomeFragment;

public abstract class ItemRvSelectHomeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView tvName;

    /**
     * Written by setData and read during each refresh of the row; may be null.
     */
    @Bindable
    public SelectAddDevHomeFragment.SelectHomeBean mData;

    @Bindable
    public SelectAddDevHomeFragment.SelectAddDevHomeStateHolder mStateHolder;

    public ItemRvSelectHomeBinding(Object _bindingComponent, View _root, ImageView iconIv, ConstraintLayout layout, TextView tvName) {
        super(_root, 1, _bindingComponent);
        this.iconIv = iconIv;
        this.layout = layout;
        this.tvName = tvName;
    }

    public abstract void setData(@Nullable SelectAddDevHomeFragment.SelectHomeBean data);

    public abstract void setStateHolder(@Nullable SelectAddDevHomeFragment.SelectAddDevHomeStateHolder stateHolder);

    /**
     * The result is cast to this class, so a view whose binding is of another type raises
     * ClassCastException.
     */
    public static ItemRvSelectHomeBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.a_4;
        return (ItemRvSelectHomeBinding) ViewDataBinding.b(view, R.layout.item_rv_select_home, null);
    }
}
