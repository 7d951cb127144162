/*
 * Abstract data-binding base for a home details screen. It holds the toolbar, an icon, two text
 * views, a user RecyclerView and four ItemHomeDetailsBinding fields, plus the bindable state
 * holder. setStateHolder is left to a subclass. inflate passes the fragment_home_details layout to
 * DataBindingUtil and returns the binding it creates, attached to root when attachToRoot is true.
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

import com.valvodex.home.mgrui.xm.XmHomeDetailFragment;
import com.valvodex.modular.widget.ComToolBar;

public abstract class FragmentHomeDetailsBinding extends ViewDataBinding {
    /**
     * Four fields share the ItemHomeDetailsBinding type, and the constructor assigns them by
     * parameter position. Swapping those arguments silently swaps which field holds which item.
     */
    @NonNull
    public final ItemHomeDetailsBinding homeDetailsDevCount;
    @NonNull
    public final ItemHomeDetailsBinding homeType;
    @NonNull
    public final ItemHomeDetailsBinding itemSecond;
    @NonNull
    public final ItemHomeDetailsBinding itemThird;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RecyclerView homeDetailsUserRv;
    @NonNull
    public final ComToolBar toolBar;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    public static final int DEFAULT_INDEX = 0;

    @Bindable
    public XmHomeDetailFragment.HomeDetailsStateHolder stateHolder;

    /**
     * Parameter order differs from field order: toolbar first, then the device count item, the
     * second and third items, the user list, the home type item, the icon, the title and the
     * subtitle.
     */
    public FragmentHomeDetailsBinding(Object _bindingComponent, View _root, ComToolBar toolBar, ItemHomeDetailsBinding homeDetailsDevCount, ItemHomeDetailsBinding itemSecond, ItemHomeDetailsBinding itemThird, RecyclerView homeDetailsUserRv, ItemHomeDetailsBinding homeType, ImageView iconView, TextView titleView, TextView subtitleView) {
        // 8 is the number of observable slots the subclass may register through
        // updateRegistration.
        super(_bindingComponent, _root, 8);
        this.toolBar = toolBar;
        this.homeDetailsDevCount = homeDetailsDevCount;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.homeDetailsUserRv = homeDetailsUserRv;
        this.homeType = homeType;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setStateHolder(@Nullable XmHomeDetailFragment.HomeDetailsStateHolder stateHolder);

    @NonNull
    public static FragmentHomeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home_details, root, attachToRoot);
    }
}
