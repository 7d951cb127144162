package com.valvodex.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.NavigateTabBar;

/**
 * View holder for the platform home screen with frameLayout, tabBar and textView. getRoot returns
 * rootLayout.
 */
public final class FragmentPlatformHomeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final NavigateTabBar tabBar;

    @NonNull
    public final TextView textView;

    public FragmentPlatformHomeBinding(@NonNull ConstraintLayout rootLayout_, @NonNull FrameLayout frameLayout_, @NonNull NavigateTabBar tabBar_, @NonNull TextView textView_) {
        rootLayout = rootLayout_;

        frameLayout = frameLayout_;
        tabBar = tabBar_;
        textView = textView_;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
