package com.valvodex.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

/**
 * View holder for the like-app screen. getRoot returns rootLayout.
 */
public final class FragmentLikeAppBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ComToolBar toolBar;

    @NonNull
    public final TextView textView;

    /**
     * The parameters take the text view before the toolbar, unlike the field order.
     */
    public FragmentLikeAppBinding(@NonNull ConstraintLayout rootLayout_, @NonNull TextView textView_, @NonNull ComToolBar toolBar_) {
        rootLayout = rootLayout_;

        textView = textView_;
        toolBar = toolBar_;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
