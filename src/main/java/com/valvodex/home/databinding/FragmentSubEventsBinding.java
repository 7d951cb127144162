/*
 * Declares the data-binding base for fragment_sub_events. It holds fourteen final view references,
 * among them three RecyclerViews, a PageRefreshLayout and an EasyPullLayout, plus a bindable
 * SubEventStateHolder. Two static inflate methods delegate to DataBindingUtil. The concrete
 * subclass supplies both abstract methods, and the views are fixed at construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.modular.utils.SubEventStateHolder;
import com.drake.brv.PageRefreshLayout;
import com.drarivex.lib.EasyPullLayout;

/**
 * Holds the event screen views and the bindable stateHolder. A concrete subclass supplies packUp
 * and setStateHolder.
 */
public abstract class FragmentSubEventsBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    /**
     * A view passed separately from _root, kept as its own final reference.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView prevDayText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final View divider;

    @NonNull
    public final PageRefreshLayout eventPage;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final EasyPullLayout pullLayout;

    @NonNull
    public final RecyclerView rvEvents;

    @NonNull
    public final RecyclerView rvFaceFilter;

    @NonNull
    public final RecyclerView topFilterRv;

    /**
     * Assigned through setStateHolder in the concrete subclass.
     */
    @Bindable
    public SubEventStateHolder stateHolder;

    /**
     * Each view argument is stored once in the final field of the same name, so the references
     * never change after construction.
     */
    public FragmentSubEventsBinding(Object _bindingModuleDataComponent, View _root, ConstraintLayout rootLayout, TextView titleText, TextView prevDayText, TextView timeText, View divider, PageRefreshLayout eventPage, ImageView backImage, ImageView shareImage, ImageView moreImage, ConstraintLayout emptyLayout, EasyPullLayout pullLayout, RecyclerView rvEvents, RecyclerView rvFaceFilter, RecyclerView topFilterRv) {
        super(_bindingModuleDataComponent, _root, 2);

        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.prevDayText = prevDayText;
        this.timeText = timeText;
        this.divider = divider;
        this.eventPage = eventPage;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.moreImage = moreImage;
        this.emptyLayout = emptyLayout;
        this.pullLayout = pullLayout;
        this.rvEvents = rvEvents;
        this.rvFaceFilter = rvFaceFilter;
        this.topFilterRv = topFilterRv;
    }

    /**
     * Has no body here; each concrete subclass defines its behavior.
     */
    public abstract void packUp();

    public abstract void setStateHolder(@Nullable SubEventStateHolder stateHolder);

    @NonNull
    public static FragmentSubEventsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot are handed unchanged to DataBindingUtil.inflate with the
        // fragment_sub_events layout id.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sub_events, root, attachToRoot);
    }
}
