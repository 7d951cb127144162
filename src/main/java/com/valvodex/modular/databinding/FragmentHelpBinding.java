package com.valvodex.modular.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

/**
 * Plain view binding for the help screen. There is no bind or inflate here, so callers pass every
 * view themselves.
 */
public final class FragmentHelpBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RoundTextView actionButton;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ComToolBar toolBar;

    @NonNull
    public final WebView webView;

    /**
     * Parameter order differs from field order. rootView and contentLayout share a type, so
     * swapping them compiles but binds the wrong views.
     */
    public FragmentHelpBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
            @NonNull ComToolBar toolBar, @NonNull RoundTextView actionButton, @NonNull WebView webView,
            @NonNull FrameLayout frameContainer) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.toolBar = toolBar;
        this.actionButton = actionButton;
        this.webView = webView;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
