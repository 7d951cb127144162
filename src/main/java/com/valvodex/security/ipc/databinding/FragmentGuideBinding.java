package com.valvodex.security.ipc.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Has no bind method. The constructor takes the root LinearLayout and the ViewPager it contains.
 */
public final class FragmentGuideBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ViewPager viewPager;

    public FragmentGuideBinding(@NonNull LinearLayout linearLayout, @NonNull ViewPager viewPager) {
        this.rootView = linearLayout;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
