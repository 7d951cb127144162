package com.valvodex.security.ipc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.NetworkErrorView;

/**
 * Has no bind method. Callers build it through the constructor, passing the root ConstraintLayout
 * and its NetworkErrorView.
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

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
