/*
 * Binds a ConstraintLayout item row to two typed fields, a plain label and a RoundTextView marker.
 * bind walks four ids in a fixed order, stops at the first one that is absent, and reports that
 * id's resource name in a NullPointerException.
 */
package com.valvodex.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.calverex.sdk.log.R;

/**
 * Binding for a ConstraintLayout item. Only textView and tvRedPoint are kept, but a Barrier and
 * an arrow ImageView must also be present for bind to succeed.
 */
public final class ItemSubEdgeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RoundTextView tvRedPoint;
    @NonNull
    public final TextView textView;

    /**
     * getRoot returns whatever root bind passes here, which is the same view bind was called with.
     */
    public ItemSubEdgeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView, @NonNull RoundTextView tvRedPoint) {
        this.rootLayout = rootView;
        this.textView = textView;
        this.tvRedPoint = tvRedPoint;
    }

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ItemSubEdgeBinding bind(@NonNull View rootView) {
        String missingId;
        // The Barrier is checked first, so a missing barrier2 is the one reported even when other
        // ids are also missing; the view that is found is then dropped.
        if (((Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier2)) == null) {
            missingId = rootView.getResources().getResourceName(R.id.barrier2);
        } else {
            int id = R.id.iv_arrow;
            if (((ImageView) ViewBindings.findChildViewById(rootView, id)) == null) {
                missingId = rootView.getResources().getResourceName(id);
            } else {
                // The cast comes after the checks on barrier2 and iv_arrow, so a root that is not
                // a ConstraintLayout passes those checks and then throws ClassCastException.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                // The view with id text_view2 becomes the field textView.
                int id2 = R.id.text_view2;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id2);
                if (textView == null) {
                    missingId = rootView.getResources().getResourceName(id2);
                } else {
                    int id3 = R.id.tv_red_point;
                    RoundTextView tvRedPoint = (RoundTextView) ViewBindings.findChildViewById(rootView, id3);
                    if (tvRedPoint != null) {
                        return new ItemSubEdgeBinding(constraintLayout, textView, tvRedPoint);
                    }
                    missingId = rootView.getResources().getResourceName(id3);
                }
            }
        }
        // Example: with barrier2 and iv_arrow present but tv_red_point missing, the exception
        // names tv_red_point's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
