/*
 * Binds a time-zone row, exposing the root ConstraintLayout and one TextView; bind finds the view
 * with id tv_time_zone_name, stores it as tvName, and otherwise throws a NullPointerException
 * naming that id.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTimeZoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvName;

    public ItemTimeZoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimeZoneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Casting first means a root that is not a ConstraintLayout fails with
            // ClassCastException before the lookup.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = R.id.tv_time_zone_name;
            // The id searched is tv_time_zone_name, not tv_name, even though the field is called
            // tvName.
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName != null) {
                return new ItemTimeZoneBinding(constraintLayout, tvName);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
