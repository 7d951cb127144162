/*
 * Holds direct references to the views of an events list row, so an adapter can reach them without
 * repeated lookups. bind walks the row's view tree once, checking each required child in a fixed
 * order and stopping at the first one that is absent. On success it passes ten children plus the
 * root to the constructor, which stores them in public final fields. getRoot returns the row's
 * root ConstraintLayout, the same object that was passed to bind.
 */
package com.valvodex.home.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.home.widget.pop.touchConstraintLayout;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.calverex.sdk.log.R;

public final class AdapterEventsBinding implements ViewBinding {
    @NonNull
    public final CheckBox cbChoose;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final RecyclerView rvFaces;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final EasySwipeMenuLayout swipeMenu;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView topEventsTime;

    /**
     * Parameter order differs from field order, so callers must pass views in this order. For
     * example, the row's RecyclerView goes seventh and the status text goes last.
     */
    public AdapterEventsBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChoose, @NonNull ImageView iconView, @NonNull EasySwipeMenuLayout swipeMenu, @NonNull LinearLayout left, @NonNull LinearLayout right, @NonNull RecyclerView rvFaces, @NonNull TextView topEventsTime, @NonNull TextView subtitleView, @NonNull TextView timeView, @NonNull TextView statusView) {
        this.rootLayout = rootView;
        this.cbChoose = cbChoose;
        this.iconView = iconView;
        this.swipeMenu = swipeMenu;
        this.leftLayout = left;
        this.rightLayout = right;
        this.rvFaces = rvFaces;
        this.topEventsTime = topEventsTime;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root stored by the constructor; it is not looked up again.
        return this.rootLayout;
    }

    @NonNull
    public static AdapterEventsBinding bind(@NonNull View rootView) {
        // i always holds the id of the view being looked up, so a failed lookup makes the
        // exception below name exactly that id. For example, a missing status view reports
        // status_view's resource name.
        int i = R.id.check_box6;
        CheckBox cbChoose = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.check_box6);
        if (cbChoose != null) {
            // content and content_layout2 are only checked for presence and are not stored. A row
            // lacking either of them still fails to bind.
            i = R.id.content;
            ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.content);
            if (content != null) {
                i = R.id.content_layout2;
                touchConstraintLayout contentLayout = (touchConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.content_layout2);
                if (contentLayout != null) {
                    // A root that is not a ConstraintLayout throws ClassCastException here rather
                    // than the missing-view error.
                    ConstraintLayout rootView2 = (ConstraintLayout) rootView;
                    i = R.id.icon_view;
                    ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_view);
                    if (iconView != null) {
                        i = R.id.swipe_menu;
                        EasySwipeMenuLayout swipeMenu = (EasySwipeMenuLayout) ViewBindings.findChildViewById(rootView, R.id.swipe_menu);
                        if (swipeMenu != null) {
                            // The left and right ids come from the banner library's R class, so
                            // the row layout must declare its two LinearLayouts with those ids.
                            i = com.youth.banner.R.id.left;
                            LinearLayout left = (LinearLayout) ViewBindings.findChildViewById(rootView, com.youth.banner.R.id.left);
                            if (left != null) {
                                i = com.youth.banner.R.id.right;
                                LinearLayout right = (LinearLayout) ViewBindings.findChildViewById(rootView, com.youth.banner.R.id.right);
                                if (right != null) {
                                    i = R.id.rv;
                                    RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv);
                                    if (rv != null) {
                                        i = R.id.title_view3;
                                        // The view with id title_view3 is stored as topEventsTime.
                                        TextView topEventsTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_view3);
                                        if (topEventsTime != null) {
                                            i = R.id.subtitle_view;
                                            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_view);
                                            if (subtitleView != null) {
                                                i = R.id.tv_time;
                                                TextView timeView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_time);
                                                if (timeView != null) {
                                                    i = R.id.status_view;
                                                    TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, R.id.status_view);
                                                    if (statusView != null) {
                                                        return new AdapterEventsBinding(rootView2, cbChoose, iconView, swipeMenu, left, right, rv, topEventsTime, subtitleView, timeView, statusView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the recorded int id
        // into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
