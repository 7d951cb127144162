/*
 * Binds the events bottom-sheet layout. inflate creates it from R.layout.home_events_sheet_layout
 * with no parent, then checks the cancel text, confirm text, list and sheet title views in that
 * order. The id variable tracks the view being checked, so a null lookup produces an exception
 * naming the first missing view. The title view must exist but is not kept in a field.
 */
package com.valvodex.modular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.bizbundle.initializer.R;

public final class HomeEventsSheetLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final RecyclerView list;

    public HomeEventsSheetLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelText,
            @NonNull TextView confirmText, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeEventsSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.home_events_sheet_layout, null, false);
        // Holds the id under test; when a check fails, this id is turned into a resource name for
        // the error message.
        int id = R.id.cancel_tv;
        TextView cancelText = ViewBindings.findChildViewById(view, R.id.cancel_tv);
        if (cancelText != null) {
            id = R.id.confirm_tv;
            TextView confirmText = ViewBindings.findChildViewById(view, R.id.confirm_tv);
            if (confirmText != null) {
                id = R.id.list;
                RecyclerView list = ViewBindings.findChildViewById(view, R.id.list);
                if (list != null) {
                    id = R.id.sheet_title_tv;
                    // The title lookup only guards construction, and its result is discarded.
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.sheet_title_tv) != null) {
                        return new HomeEventsSheetLayoutBinding((ConstraintLayout) view, cancelText,
                    confirmText, list);
                    }
                }
            }
        }
        // For example, if the list is absent, id is R.id.list here and the message ends with that
        // view's resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
