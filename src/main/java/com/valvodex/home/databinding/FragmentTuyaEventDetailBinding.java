/*
 * Base class for the event-detail data-binding layout. It holds final references to the layout's
 * views, plus the bindable stateHolder, loading and isDeviceEvent values. setLoading and
 * setStateHolder are left to the subclass, while setIsDeviceEvent is implemented here. inflate
 * goes through ViewDataBinding.inflateInternal with no parent and no binding component.
 */
package com.valvodex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.home.R;
import com.valvodex.home.homeui.tuya.TuyaBaseEventDetailFragment;
import com.valvodex.modular.widget.ComToolBar;
import com.drake.brv.PageRefreshLayout;

public abstract class FragmentTuyaEventDetailBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @Bindable
    public TuyaBaseEventDetailFragment.EventDetailStateHolder stateHolder;
    @Bindable
    public Boolean loading;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final ImageView ivSelectOnly;
    @NonNull
    public final ImageView ivHeaderIcon;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final View dividerView;
    @NonNull
    public final PageRefreshLayout page;
    @NonNull
    public final RecyclerView rvEventDetail;
    @NonNull
    public final ComToolBar toolBar;
    @NonNull
    public final RecyclerView topFilterRv;

    public FragmentTuyaEventDetailBinding(Object _bindingComponent, View _root, TextView titleView, TextView subtitleView, TextView valueView, ImageView ivSelectOnly, ImageView ivHeaderIcon, ImageView ivSelect, View dividerView, PageRefreshLayout page, RecyclerView rvEventDetail, ComToolBar toolBar, RecyclerView topFilterRv
            ) {
        super(_root, 1, _bindingComponent);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.ivSelectOnly = ivSelectOnly;
        this.ivHeaderIcon = ivHeaderIcon;
        this.ivSelect = ivSelect;
        this.dividerView = dividerView;
        this.page = page;
        this.rvEventDetail = rvEventDetail;
        this.toolBar = toolBar;
        this.topFilterRv = topFilterRv;
    }

    public abstract void setLoading(@Nullable Boolean Loading);

    public abstract void setStateHolder(@Nullable TuyaBaseEventDetailFragment.EventDetailStateHolder StateHolder);

    /** Device events (true) or the events of a whole home; no expression of the layout reads it. */
    @Bindable
    public Boolean isDeviceEvent;

    /**
     * Only stores the value; it neither notifies listeners nor schedules a rebind.
     */
    public void setIsDeviceEvent(@Nullable Boolean isDeviceEvent) {
        this.isDeviceEvent = isDeviceEvent;
    }

    @NonNull
    public static FragmentTuyaEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tuya_event_detail, null, false, null);
    }
}
