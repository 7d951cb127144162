/*
 * Binds a preset-name row: bind casts the root to ConstraintLayout, finds the tv_name child and
 * wraps both, or throws a NullPointerException naming tv_name when that child is absent.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.sdk.log.R;

public final class ItemPresetNameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvName;

    public ItemPresetNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPresetNameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any child lookup, so a root of another type fails with
            // ClassCastException instead of the missing-view exception.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            // tv_name is resolved through the R class imported from another package.
            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName != null) {
                return new ItemPresetNameBinding(constraintLayout, tvName);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
