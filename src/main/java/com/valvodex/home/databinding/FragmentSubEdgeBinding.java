package com.valvodex.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

/**
 * View holder for the sub-edge screen. getRoot returns rootLayout, not contentLayout.
 */
public final class FragmentSubEdgeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Banner banner;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    /**
     * rootLayout and contentLayout are both ConstraintLayout, with the root first and content
     * last. Swapping them compiles but makes getRoot return the wrong view.
     */
    public FragmentSubEdgeBinding(@NonNull ConstraintLayout rootLayout_, @NonNull Banner banner_, @NonNull ImageView imageView_, @NonNull TextView textView_, @NonNull RecyclerView recyclerView_, @NonNull ConstraintLayout contentLayout_) {
        rootLayout = rootLayout_;

        banner = banner_;
        imageView = imageView_;
        textView = textView_;
        recyclerView = recyclerView_;
        contentLayout = contentLayout_;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
