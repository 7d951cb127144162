/*
 * View binding for the home screen layout: a FrameLayout container and a loading view under a
 * ConstraintLayout root. inflate creates the layout unattached, adds it to the parent on request,
 * and hands it to bind. bind resolves both children in order, throwing with the first missing id
 * or building the holder when both exist.
 */
package com.valvodex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.home.R;
import com.valvodex.modular.widget.LoadingContainerView;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LoadingContainerView homeLoading;

    public FragmentHomeBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout container, @NonNull LoadingContainerView homeLoading) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.homeLoading = homeLoading;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Setting attach to false keeps the returned view as the layout root. Passing
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id = 0;
        // id is set before each lookup, so a break leaves the failing id. For example, a missing
        // home_loading puts its resource name in the message.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.home_loading;
            LoadingContainerView homeLoading = ViewBindings.findChildViewById(rootView, id);
            if (homeLoading == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
            return new FragmentHomeBinding((ConstraintLayout) rootView, container, homeLoading);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
