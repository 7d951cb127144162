package com.valvodex.home.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.LoadingContainerView;

/**
 * Holder for caller-supplied views. getRoot returns the ConstraintLayout passed first.
 */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LoadingContainerView loadingContainer;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Argument order is root, container, loading container.
     */
    public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull LoadingContainerView loadingContainer) {
        this.rootLayout = rootView;
        this.container = container;
        this.loadingContainer = loadingContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
