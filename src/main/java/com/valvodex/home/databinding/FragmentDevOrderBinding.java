package com.valvodex.home.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.drake.brv.PageRefreshLayout;

/**
 * Holder for caller-supplied views. getRoot returns the ConstraintLayout passed first.
 */
public final class FragmentDevOrderBinding implements ViewBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final PageRefreshLayout refreshLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ComToolBar toolBar;

    /**
     * Argument order is tool bar, recycler, icon, refresh layout, which differs from field order.
     */
    public FragmentDevOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ComToolBar toolBar, @NonNull RecyclerView recyclerView, @NonNull ImageView iconView, @NonNull PageRefreshLayout refreshLayout) {
        this.rootLayout = rootView;
        this.toolBar = toolBar;
        this.recyclerView = recyclerView;
        this.iconView = iconView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
