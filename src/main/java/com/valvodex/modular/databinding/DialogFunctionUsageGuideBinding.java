/*
 * Inflates the function usage guide dialog and stores its close icon, dots indicator and pager as
 * typed fields that callers read after inflate.
 */
package com.valvodex.modular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

/**
 * Binding for the function usage guide dialog: its close icon, pager and dots; getRoot returns the
 * root layout.
 */
public final class DialogFunctionUsageGuideBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final SpringDotsIndicator dotsIndicatorView;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * The tvSkip parameter is stored as ivClose; inflate passes the view found under iv_close.
     */
    public DialogFunctionUsageGuideBinding(@NonNull ConstraintLayout root, @NonNull ImageView tvSkip, @NonNull SpringDotsIndicator dotsIndicator, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.ivClose = tvSkip;
        this.dotsIndicatorView = dotsIndicator;
        this.viewpager = viewPager;
    }

    @NonNull
    public static DialogFunctionUsageGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached to any container.
        View view = inflater.inflate(com.valvodex.modular.R.layout.dialog_function_usage_guide, null, false);
        // Each child is looked up by id and is null if the layout lacks it; the root must be a
        // ConstraintLayout or the cast throws.
        return new DialogFunctionUsageGuideBinding((ConstraintLayout) view, view.findViewById(com.valvodex.modular.R.id.iv_close),
                view.findViewById(com.valvodex.modular.R.id.dots_indicator_view), view.findViewById(com.valvodex.modular.R.id.viewpager));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
