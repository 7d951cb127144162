/*
 * View binding for fragment_sub_server_center, holding a toolbar, a list, an action button, a
 * WebView and a web container. bind fetches the six required children in a fixed order and returns
 * only when all are found. The first missing child ends the labeled block and is reported by
 * resource name through NullPointerException. Both inflate overloads inflate unattached and then
 * call bind.
 */
package com.valvodex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.valvodex.home.R;
import com.valvodex.modular.widget.ComToolBar;

public final class FragmentSubServerCenterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ComToolBar toolBar;
    @NonNull
    public final RoundTextView actionButton;
    @NonNull
    public final WebView webView;
    @NonNull
    public final FrameLayout webContainer;

    public FragmentSubServerCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull ComToolBar toolBar, @NonNull RoundTextView actionButton, @NonNull WebView webView, @NonNull FrameLayout webContainer) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
        this.actionButton = actionButton;
        this.webView = webView;
        this.webContainer = webContainer;
    }

    @NonNull
    public static FragmentSubServerCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubServerCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sub_server_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubServerCenterBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tool_bar;
            ComToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.action_button;
            RoundTextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // webView and webContainer are each found by id on their own; bind does not check how
            // they are nested.
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            id = R.id.web_container;
            FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
            if (webContainer == null) {
                break missingId;
            }
            return new FragmentSubServerCenterBinding((ConstraintLayout) rootView, contentLayout, recyclerView, toolBar, actionButton, webView, webContainer);
        }
        // Reached only through a break, with id holding the lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
