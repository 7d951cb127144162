/*
 * Abstract data binding for the home list popup: it exposes the divider, list, close and arrow
 * icons, container and title views, plus a bindable stateHolder whose setter a subclass
 * implements.
 */
package com.valvodex.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.home.HomeFragment;

public abstract class PopHomeListBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Its a and b fields feed the list items and title; assign it through setStateHolder so that a
     * rebind is requested.
     */
    @Bindable
    public HomeFragment.BaseHomeStateHolder stateHolder;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView titleText;

    public PopHomeListBinding(Object bindingComponent, View view,
                              View divider,
                              RecyclerView recyclerView,
                              ImageView closeIcon,
                              ImageView arrowIcon,
                              ConstraintLayout container,
                              TextView titleText) {
        // 2 is the number of observable slots the subclass registers, one each for the holder's a
        // and b fields.
        super(view, 2, bindingComponent);
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.closeIcon = closeIcon;
        this.arrowIcon = arrowIcon;
        this.container = container;
        this.titleText = titleText;
    }

    public abstract void setStateHolder(@Nullable HomeFragment.BaseHomeStateHolder stateHolder);

    @NonNull
    public static PopHomeListBinding bind(@NonNull View view) {
        // DataBindingUtil.bind returns the binding already attached to the view, or creates one
        // for its layout.
        return DataBindingUtil.bind(view);
    }
}
