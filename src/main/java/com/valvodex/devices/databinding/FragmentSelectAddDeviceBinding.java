package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;

/**
 * Every view reference is final and set once by the constructor, so a binding keeps the same view
 * instances for its whole lifetime.
 */
public final class FragmentSelectAddDeviceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LoadingContainerView loadingContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ComToolBar toolBar;
    public FragmentSelectAddDeviceBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull LoadingContainerView loadingContainer,
                                          @NonNull RecyclerView recyclerView,
                                          @NonNull ComToolBar toolBar,
                                          @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.loadingContainer = loadingContainer;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
        this.imageView = imageView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Declared below getRoot but still assigned from the constructor's last argument. Where a
     * field sits in the source does not change how it is initialised.
     */
    @NonNull
    public final ImageView imageView;

}
