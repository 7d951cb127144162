/*
 * View binding for the fragment_security layout. inflate builds the view tree, looks up four
 * required children by ID, and passes them with the root to the constructor, whose fields give
 * callers typed access to the loading container, list, toolbar and tip text.
 */
package com.valvodex.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;
import com.calverex.sdk.log.R;

public final class FragmentSecurityBinding implements ViewBinding {
    @NonNull
    public final LoadingContainerView loadingContainer;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ComToolBar toolbar;
    @NonNull
    public final TextView tvTip;

    /**
     * Stores the views already resolved; no lookup or checking happens here, so the references are
     * kept exactly as passed.
     */
    public FragmentSecurityBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LoadingContainerView loadingContainerView, @NonNull RecyclerView recyclerView, @NonNull ComToolBar comToolBar, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.loadingContainer = loadingContainerView;
        this.recyclerView = recyclerView;
        this.toolbar = comToolBar;
        this.tvTip = textView;
    }

    @NonNull
    public static FragmentSecurityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // Passing false means the root is not attached to viewGroup here; the parent only informs
        // layout parameters, and the caller attaches the returned root.
        View inflate = layoutInflater.inflate(R.layout.fragment_security, viewGroup, false);
        // id always holds the ID of the lookup just attempted, so when a check fails the throw
        // below names that view; for example, if loading is found but the list is not, id is
        // R.id.recycler_view at the throw.
        int id = R.id.loading;
        LoadingContainerView loadingContainerView = (LoadingContainerView) ViewBindings.findChildViewById(inflate, R.id.loading);
        if (loadingContainerView != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
            if (recyclerView != null) {
                id = R.id.toolbar;
                ComToolBar comToolBar = (ComToolBar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                if (comToolBar != null) {
                    id = R.id.tv_tip;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_tip);
                    if (textView != null) {
                        // The inflated root is cast to ConstraintLayout, so the layout's top
                        // element has to be one, or this cast throws.
                        return new FragmentSecurityBinding((ConstraintLayout) inflate, loadingContainerView, recyclerView, comToolBar, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
