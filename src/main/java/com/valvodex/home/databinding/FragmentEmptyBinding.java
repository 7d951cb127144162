/*
 * View binding for a layout whose only referenced view is its ConstraintLayout root. inflate
 * builds the layout detached, adds it to the parent when asked, and bind wraps the root without
 * any child lookups.
 */
package com.valvodex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.home.R;

public final class FragmentEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentEmptyBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes the returned view the layout root. Passing attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmptyBinding bind(@NonNull View rootView) {
        // No child lookup can fail here; only a root of another type fails, with
        // ClassCastException.
        return new FragmentEmptyBinding((ConstraintLayout) rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
