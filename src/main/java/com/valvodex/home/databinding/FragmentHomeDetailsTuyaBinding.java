/*
 * Declares the binding for the fragment_home_details_tuya layout. It holds final references to the
 * toolbar, four included ItemHomeDetailsBinding rows, the member list, an image, three text views
 * and a divider, plus the state-holder field that a subclass fills through setStateHolder. The
 * static inflate methods go through DataBindingUtil.inflate with that layout id.
 */
package com.valvodex.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.valvodex.home.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.home.mgrui.tuya.TuyaHomeDetailFragment;
import com.valvodex.modular.widget.ComToolBar;

public abstract class FragmentHomeDetailsTuyaBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final ComToolBar toolBar;
    @NonNull
    public final ItemHomeDetailsBinding homeDetailsDevCount;
    @NonNull
    public final ItemHomeDetailsBinding itemTwo;
    @NonNull
    public final ItemHomeDetailsBinding itemThree;
    @NonNull
    public final RecyclerView homeDetailsUserRv;
    @NonNull
    public final ItemHomeDetailsBinding homeType;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentHomeDetailsTuyaBinding(Object _bindingComponent, View _root
            , ComToolBar toolBar, ItemHomeDetailsBinding homeDetailsDevCount, ItemHomeDetailsBinding itemTwo
            , ItemHomeDetailsBinding itemThree, RecyclerView homeDetailsUserRv, ItemHomeDetailsBinding homeType
            , ImageView imageView, TextView priceText, TextView timeText
            , TextView titleText, View divider
    ) {
        // 8 is the local field count passed to the ViewDataBinding constructor, and
        // FragmentHomeDetailsTuyaBindingImpl.q handles exactly ids 0 through 7.
        super(_bindingComponent, _root, 8);
        this.toolBar = toolBar;
        this.homeDetailsDevCount = homeDetailsDevCount;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.homeDetailsUserRv = homeDetailsUserRv;
        this.homeType = homeType;
        this.imageView = imageView;
        this.priceText = priceText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.divider = divider;
    }

    /**
     * Returns null until setStateHolder has been given a holder, and after it is given null.
     */
    @Nullable
    public TuyaHomeDetailFragment.HomeDetailsStateHolder getStateHolder() {
        return mStateHolder;
    }

    public abstract void setStateHolder(@Nullable TuyaHomeDetailFragment.HomeDetailsStateHolder StateHolder);

    /**
     * This field is public and non-final, so it can be written directly, but only setStateHolder
     * also marks the dirty bit and notifies; views follow changes made only through that path.
     */
    @Bindable
    public TuyaHomeDetailFragment.HomeDetailsStateHolder mStateHolder;

    /**
     * Inflates with no parent and does not attach, so no container supplies layout params.
     */
    @NonNull
    public static FragmentHomeDetailsTuyaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When root is given it supplies layout params, and attachToRoot true also adds the inflated
     * view to it.
     */
    @NonNull
    public static FragmentHomeDetailsTuyaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home_details_tuya, root, attachToRoot);
    }
}
