package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;

/**
 * Same shape as the add-device binding without the image view. All four references are final and
 * annotated non-null when passed in.
 */
public final class FragmentSelectAddDeviceTypeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LoadingContainerView loadingContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ComToolBar toolBar;
    public FragmentSelectAddDeviceTypeBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull LoadingContainerView loadingContainer,
                                              @NonNull RecyclerView recyclerView,
                                              @NonNull ComToolBar toolBar) {
        this.rootView = rootView;
        this.loadingContainer = loadingContainer;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the ConstraintLayout passed first, which is the view ViewBinding hosts attach.
        return rootView;
    }

}
