package com.valvodex.home.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;

/**
 * Holder for caller-supplied views. The references are final and are never reassigned.
 */
public final class FragmentCommonWebBinding implements ViewBinding {
    @NonNull
    public final LoadingContainerView loadingContainer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ComToolBar toolBar;
    @NonNull
    public final WebView webView;

    /**
     * Argument order is loading container, tool bar, web view, unlike the field order.
     */
    public FragmentCommonWebBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingContainerView loadingContainer, @NonNull ComToolBar toolBar, @NonNull WebView webView) {
        this.rootLayout = rootView;
        this.loadingContainer = loadingContainer;
        this.toolBar = toolBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
