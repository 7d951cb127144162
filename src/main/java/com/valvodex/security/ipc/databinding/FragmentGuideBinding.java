/*
 * Pairs a fragment's root LinearLayout with the ViewPager inside it, built by inflating the guide
 * layout; getRoot returns the stored LinearLayout.
 */
package com.valvodex.security.ipc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.valvodex.security.ipc.R;

public final class FragmentGuideBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ViewPager viewPager;

    public FragmentGuideBinding(@NonNull LinearLayout linearLayout, @NonNull ViewPager viewPager) {
        this.rootView = linearLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params for the inflated root, and attachToParent decides whether
        // that root is also added to parent right away.
        View root = inflater.inflate(R.layout.fragment_guide, parent, attachToParent);
        // The ViewPager is looked up by id beneath the inflated view.
        return new FragmentGuideBinding((LinearLayout) root, root.findViewById(R.id.view_pager));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
