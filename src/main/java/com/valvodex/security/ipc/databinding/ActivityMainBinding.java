/*
 * Holds the activity's root ConstraintLayout and the NetworkErrorView inside it, so callers get
 * both from one object; getRoot returns the stored root.
 */
package com.valvodex.security.ipc.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.NetworkErrorView;
import com.valvodex.security.ipc.R;

/**
 * Built by inflate, or through the constructor with the root ConstraintLayout and its NetworkErrorView.
 */
public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    public final NetworkErrorView networkErrorView;

    @NonNull
    public final ConstraintLayout rootView;

    public ActivityMainBinding(@NonNull ConstraintLayout constraintLayout, @NonNull NetworkErrorView networkErrorView) {
        this.rootView = constraintLayout;
        this.networkErrorView = networkErrorView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, inflate returns the layout's own root
        // unattached, so the caller must add it to a window or container; layout params declared
        // on that root are not applied without a parent.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        return new ActivityMainBinding((ConstraintLayout) root, root.findViewById(R.id.network_error_view));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
