/*
 * Declares the views and the bindable home variable of the home-manager item layout, leaving
 * setHome and the view updates to a concrete subclass. bind() reads DataBindingUtil's a_4 field
 * and then obtains the binding for an existing view through ViewDataBinding.b with this layout.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.http.bean.newbean.BsHome;

public abstract class ItemHomeMgrBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView ownerText;
    @NonNull
    public final TextView tipText;
    @Bindable
    public BsHome home;

    /**
     * Implementations store the home and mark it for the next rebind; null is accepted.
     */
    public abstract void setHome(@Nullable BsHome home);

    /**
     * The parameter order is tipText, nameText, ownerText, container, which differs from the order
     * of the assignments below, so callers must follow the parameter list. The 0 passed up is the
     * number of observed local fields.
     */
    public ItemHomeMgrBinding(View _root, TextView tipText, TextView nameText, TextView ownerText, ConstraintLayout container, Object _bindingComponent) {
        super(_root, 0, _bindingComponent);
        this.tipText = tipText;
        this.nameText = nameText;
        this.container = container;
        this.ownerText = ownerText;
    }

    @NonNull
    public static ItemHomeMgrBinding bind(@NonNull View view) {
        // reading the field makes sure DataBindingUtil is initialized
        DataBinderMapperImpl mapper = DataBindingUtil.a_4;
        // A cast failure here means the view was not inflated from item_home_mgr.
        return (ItemHomeMgrBinding) ViewDataBinding.b(view, R.layout.item_home_mgr, null);
    }
}
