/*
 * Wraps a rounded constraint-layout item view and its name text view so callers reach both without
 * repeated lookups. bind is the entry point: it casts the given view to the root type, finds the
 * name child by id and builds the holder, and getRoot hands back that same root.
 */
package com.valvodex.security.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.RoundConstraintLayout;
import com.calverex.sdk.log.R;

public final class ItemSecurityScheduleSelectModeBinding implements ViewBinding {

    @NonNull
    public final RoundConstraintLayout contentLayout;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final RoundConstraintLayout rootView;

    /**
     * Parameter order is root, content layout, then text view; bind passes the same view object
     * for the first two, so rootView and contentLayout end up as one view.
     */
    public ItemSecurityScheduleSelectModeBinding(@NonNull RoundConstraintLayout roundConstraintLayout, @NonNull RoundConstraintLayout roundConstraintLayout2, @NonNull TextView textView) {
        this.rootView = roundConstraintLayout;
        this.contentLayout = roundConstraintLayout2;
        this.nameView = textView;
    }

    @NonNull
    public static ItemSecurityScheduleSelectModeBinding bind(@NonNull View view) {
        // The cast throws ClassCastException when the given view is not a RoundConstraintLayout.
        RoundConstraintLayout roundConstraintLayout = (RoundConstraintLayout) view;
        int i = R.id.tv_name;
        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView2 != null) {
            return new ItemSecurityScheduleSelectModeBinding((RoundConstraintLayout) view, roundConstraintLayout, textView2);
        }
        // Reached only when the name child is absent; the id's resource name goes into the
        // NullPointerException message so the missing view can be identified.
        String strResourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(strResourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
