/*
 * View binding for fragment_platform_home, holding its root ConstraintLayout, a FrameLayout, a
 * NavigateTabBar and a TextView. Both inflate overloads inflate the layout detached and finish in
 * bind; the three-argument one first adds the root to parent when asked. bind looks up
 * frame_layout, tab_bar and text_view in that order and stops at the first one not found.
 */
package com.valvodex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.home.R;
import com.valvodex.modular.widget.NavigateTabBar;

public final class FragmentPlatformHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final NavigateTabBar tabBar;
    @NonNull
    public final TextView textView;

    public FragmentPlatformHomeBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frameLayout, @NonNull NavigateTabBar tabBar, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.tabBar = tabBar;
        this.textView = textView;
    }

    @NonNull
    public static FragmentPlatformHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlatformHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the layout itself. The root is added to parent only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_platform_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlatformHomeBinding bind(@NonNull View rootView) {
        // Tracks the id most recently searched, so a failure names the missing view; the initial 0
        // is always overwritten before any break.
        int id = 0;
        missingId: {
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.tab_bar;
            NavigateTabBar tabBar = ViewBindings.findChildViewById(rootView, id);
            if (tabBar == null) {
                break missingId;
            }
            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentPlatformHomeBinding((ConstraintLayout) rootView, frameLayout, tabBar, textView);
        }
        // Uses the id's resource name. For example, if frame_layout is found but tab_bar is not,
        // the message names tab_bar.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root passed to bind.
        return rootLayout;
    }
}
