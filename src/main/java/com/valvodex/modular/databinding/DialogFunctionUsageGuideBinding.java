package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

/**
 * Binding for the function usage guide dialog. Only the root layout given to the constructor is
 * kept, and getRoot returns it.
 */
public final class DialogFunctionUsageGuideBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public DialogFunctionUsageGuideBinding(@NonNull ConstraintLayout root, @NonNull ImageView tvSkip, @NonNull SpringDotsIndicator dotsIndicator, @NonNull ViewPager2 viewPager) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
