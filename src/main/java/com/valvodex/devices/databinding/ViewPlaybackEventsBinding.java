/*
 * Binds the playback events panel: close, date, calendar, timeline and filter controls, a filter
 * list, a pull layout around the event list, the empty view with its text, and a next text. Either
 * inflate overload builds the tree and passes its root to bind. Unlike a bare lookup, bind checks
 * each child and refuses to build the binding if any child is absent. The root field is private
 * and is reached only through getRoot.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.drarivex.lib.EasyPullLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

/**
 * View binding of view_playback_events: the playback screen's event list with its date bar, filters and pull-to-load layout.
 */
public final class ViewPlaybackEventsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final ImageView ivCalendar;
    @NonNull
    public final ImageView ivTimeLine;
    @NonNull
    public final ImageView ivFilter;
    @NonNull
    public final RecyclerView topFilterRv;
    @NonNull
    public final EasyPullLayout pullLayout;
    @NonNull
    public final RecyclerView rvEvents;
    @NonNull
    public final View viewEmpty;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvNext;

    private ViewPlaybackEventsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvDate, @NonNull ImageView ivCalendar, @NonNull ImageView ivTimeLine, @NonNull ImageView ivFilter, @NonNull RecyclerView topFilterRv, @NonNull EasyPullLayout pullLayout, @NonNull RecyclerView rvEvents, @NonNull View viewEmpty, @NonNull TextView tvEmpty, @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvDate = tvDate;
        this.ivCalendar = ivCalendar;
        this.ivTimeLine = ivTimeLine;
        this.ivFilter = ivFilter;
        this.topFilterRv = topFilterRv;
        this.pullLayout = pullLayout;
        this.rvEvents = rvEvents;
        this.viewEmpty = viewEmpty;
        this.tvEmpty = tvEmpty;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPlaybackEventsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPlaybackEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False makes inflate return the inflated view rather than the parent, as bind needs. With
        // attachToParent true the parent must be non-null, since the root is added to it here.
        View root = inflater.inflate(R.layout.view_playback_events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPlaybackEventsBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. When the block is left by a break, it therefore
        // names exactly the view that was not found.
        int id = 0;
        // Lookups run in the order of the fields, and the first null one breaks out of this
        // labeled block, skipping the constructor; views after it are never looked up. Only when
        // all eleven are found does the method return from inside the block.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }
            id = R.id.iv_calendar;
            ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
            if (ivCalendar == null) {
                break missingId;
            }
            id = R.id.iv_time_line;
            ImageView ivTimeLine = ViewBindings.findChildViewById(rootView, id);
            if (ivTimeLine == null) {
                break missingId;
            }
            id = R.id.iv_filter;
            ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivFilter == null) {
                break missingId;
            }
            id = R.id.top_filter_rv;
            RecyclerView topFilterRv = ViewBindings.findChildViewById(rootView, id);
            if (topFilterRv == null) {
                break missingId;
            }
            id = R.id.pull_layout;
            EasyPullLayout pullLayout = ViewBindings.findChildViewById(rootView, id);
            if (pullLayout == null) {
                break missingId;
            }
            id = R.id.rv_events;
            RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
            if (rvEvents == null) {
                break missingId;
            }
            id = R.id.view_empty;
            View viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty == null) {
                break missingId;
            }
            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }
            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }
            // Reached only after every lookup succeeded. The root is cast, so a layout whose top
            // view is not a ConstraintLayout throws ClassCastException.
            return new ViewPlaybackEventsBinding((ConstraintLayout) rootView, ivClose, tvDate, ivCalendar, ivTimeLine, ivFilter, topFilterRv, pullLayout, rvEvents, viewEmpty, tvEmpty, tvNext);
        }
        // getResourceName returns the full package:type/entry name. If, say, tv_date is absent,
        // the message ends with the package followed by :id/tv_date. The exception keeps callers
        // from ever receiving a binding that holds null views.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
