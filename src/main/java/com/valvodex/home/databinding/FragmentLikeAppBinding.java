/*
 * View binding for fragment_like_app that holds the root ConstraintLayout, the btn_back TextView
 * and the toolbar. inflate always inflates detached, optionally adds the root to the parent, and
 * then calls bind. bind looks up each required child and throws for the first one it cannot find.
 */
package com.valvodex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.home.R;
import com.valvodex.modular.widget.ComToolBar;

public final class FragmentLikeAppBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView btnBack;
    @NonNull
    public final ComToolBar toolbar;

    public FragmentLikeAppBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView btnBack, @NonNull ComToolBar toolbar) {
        this.rootLayout = rootLayout;
        this.btnBack = btnBack;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentLikeAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLikeAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view afterwards, so bind always receives the
        // layout's own root. attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_like_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLikeAppBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so the exception names the first missing view;
        // lookups run btn_back, then toolbar.
        int id = 0;
        missingId: {
            id = R.id.btn_back;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.toolbar;
            ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The cast requires the root to be a ConstraintLayout; any other view throws
            // ClassCastException.
            return new FragmentLikeAppBinding((ConstraintLayout) rootView, btnBack, toolbar);
        }
        // Reached only through break missingId, with id naming the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same view that was passed to bind.
        return rootLayout;
    }
}
