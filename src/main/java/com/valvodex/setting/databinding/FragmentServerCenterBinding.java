/*
 * Holds typed references to the server-center layout: a content layout, toolbar, action button,
 * web view and web container under a ConstraintLayout root. inflate inflates without attaching,
 * optionally adds the root to the parent, then hands it to bind. bind looks up each child by id
 * and passes the results to the constructor in parameter order.
 */
package com.valvodex.setting.databinding;

import androidx.viewbinding.ViewBindings;
import com.valvodex.setting.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

public final class FragmentServerCenterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ComToolBar toolBar;

    @NonNull
    public final RoundTextView actionButton;

    @NonNull
    public final WebView webView;

    @NonNull
    public final FrameLayout webContainer;

    /**
     * Parameter order is content layout, toolbar, action button, web view, web container, and bind
     * follows that order.
     */
    public FragmentServerCenterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ComToolBar toolBar,
            @NonNull RoundTextView actionButton, @NonNull WebView webView,
            @NonNull FrameLayout webContainer) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.toolBar = toolBar;
        this.actionButton = actionButton;
        this.webView = webView;
        this.webContainer = webContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentServerCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServerCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false and the root is added by hand, so bind gets the inflated root
    // rather than the parent that a true flag would return.
    View root = inflater.inflate(R.layout.fragment_server_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServerCenterBinding bind(@NonNull View rootView) {
    // The root is cast to ConstraintLayout. Each lookup's type comes from the constructor
    // parameter it fills, so a child of another type throws ClassCastException.
    return new FragmentServerCenterBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.content_layout),
        ViewBindings.findChildViewById(rootView, R.id.tool_bar),
        ViewBindings.findChildViewById(rootView, R.id.action_button),
        ViewBindings.findChildViewById(rootView, R.id.web_view),
        ViewBindings.findChildViewById(rootView, R.id.web_container));
  }
}
