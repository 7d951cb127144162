package com.valvodex.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.home.homeui.tuya.TuyaBaseEventDetailFragment;
import com.valvodex.modular.widget.ComToolBar;
import com.drake.brv.PageRefreshLayout;

/**
 * Data binding base for the event detail layout. A subclass implements the setters and the
 * expression evaluation.
 */
public abstract class FragmentTuyaEventDetailBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Assign through setStateHolder rather than writing the field directly. A plain field write
     * schedules no rebind.
     */
    @Bindable
    public TuyaBaseEventDetailFragment.EventDetailStateHolder mStateHolder;
    /**
     * Set through setLoading for the same reason. A null Boolean is allowed by the setter
     * signature.
     */
    @Bindable
    public Boolean mLoading;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView playImage;
    @NonNull
    public final ImageView moreImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final PageRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ComToolBar toolBar;
    @NonNull
    public final RecyclerView listView;

    public FragmentTuyaEventDetailBinding(Object _bindingComponent, View _root, TextView titleView, TextView subtitleView, TextView valueView, ImageView coverImage, ImageView playImage, ImageView moreImage, View dividerView, PageRefreshLayout refreshLayout, RecyclerView recyclerView, ComToolBar toolBar, RecyclerView listView
            ) {
        // 1 is the number of observable slots available to updateRegistration, so the subclass may
        // use slot 0 only.
        super(_root, 1, _bindingComponent);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.coverImage = coverImage;
        this.playImage = playImage;
        this.moreImage = moreImage;
        this.dividerView = dividerView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
        this.listView = listView;
    }

    public abstract void setLoading(@Nullable Boolean Loading);

    public abstract void setStateHolder(@Nullable TuyaBaseEventDetailFragment.EventDetailStateHolder StateHolder);
}
