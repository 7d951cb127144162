/*
 * Binds a ConstraintLayout row whose single text view has the id ble_title_text, and throws a
 * NullPointerException naming that id when it is absent.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBleListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    public ItemBleListBinding(@NonNull ConstraintLayout rootView,
                               @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @NonNull
    public static ItemBleListBinding bind(@NonNull View rootView) {
        // The root is cast before the lookup, so a root of another type fails with
        // ClassCastException even when the title view exists.
        ConstraintLayout rootView1 = (ConstraintLayout) rootView;

        // The same id is used for the lookup and for the error message.
        int id = R.id.ble_title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.ble_title_text);
        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemBleListBinding(rootView1, titleText);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
