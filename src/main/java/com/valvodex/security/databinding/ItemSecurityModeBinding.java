/*
 * Binds a security mode list item, whose root is a RoundConstraintLayout, to two image views and
 * two text views. bind checks each required child in a fixed order and builds the binding only
 * when all are present; otherwise it throws a NullPointerException naming the first one missing.
 */
package com.valvodex.security.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.RoundConstraintLayout;
import com.calverex.sdk.home.R;

public final class ItemSecurityModeBinding implements ViewBinding {
    @NonNull
    public final RoundConstraintLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView ivModeSetting;
    @NonNull
    public final RoundConstraintLayout modeContainer;
    @NonNull
    public final TextView modeLabel;
    @NonNull
    public final TextView nameText;

    /**
     * bind passes the same root layout as both roundConstraintLayout and roundConstraintLayout2,
     * so rootView and modeContainer refer to one object.
     */
    public ItemSecurityModeBinding(@NonNull RoundConstraintLayout roundConstraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull RoundConstraintLayout roundConstraintLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = roundConstraintLayout;
        this.icon = imageView;
        this.ivModeSetting = imageView2;
        this.modeContainer = roundConstraintLayout2;
        this.modeLabel = textView;
        this.nameText = textView2;
    }

    @NonNull
    public static ItemSecurityModeBinding bind(@NonNull View view) {
        // i starts at the barrier id so that, if the barrier is the missing view, the throw at the
        // end names it without needing an else branch.
        int i = R.id.barrier;
        // The barrier is required but not kept in the binding; its only effect here is to make
        // bind fail when it is absent.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.barrier);
        if (barrier != null) {
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, com.youth.banner.R.id.icon);
            if (imageView != null) {
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.rightIcon);
                if (imageView2 != null) {
                    // The root is cast only after both icons are found, so a wrong root type
                    // surfaces as ClassCastException only when those children exist.
                    RoundConstraintLayout roundConstraintLayout = (RoundConstraintLayout) view;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_95b);
                    if (textView != null) {
                        int nameId = com.calverex.sdk.log.R.id.tv_name;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, com.calverex.sdk.log.R.id.tv_name);
                        if (textView2 != null) {
                            return new ItemSecurityModeBinding(roundConstraintLayout, imageView, imageView2, roundConstraintLayout, textView, textView2);
                        }
                        i = nameId;
                    } else {
                        i = R.id.text_view_95b;
                    }
                } else {
                    i = R.id.rightIcon;
                }
            } else {
                i = com.youth.banner.R.id.icon;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
