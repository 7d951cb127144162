package com.valvodex.setting.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

/**
 * View binding for a toolbar, an action button and a WebView inside a container. getRoot returns
 * the outer ConstraintLayout, not contentLayout.
 */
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

}
