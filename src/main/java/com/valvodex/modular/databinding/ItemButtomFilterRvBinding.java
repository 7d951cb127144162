/*
 * Binds a filter row that pairs a label with a RecyclerView of options. bind looks up the list and
 * then the label; if either is absent, it throws NullPointerException with that view's resource
 * name. The root is cast to ConstraintLayout.
 */
package com.valvodex.modular.databinding;

import com.valvodex.modular.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemButtomFilterRvBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView filterList;

    @NonNull
    public final TextView labelText;

    /**
     * Parameters come in label, root, list order, unlike the field order, and bind passes them the
     * same way.
     */
    public ItemButtomFilterRvBinding(@NonNull TextView labelText, @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView filterList) {
        this.rootView = rootView;
        this.filterList = filterList;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemButtomFilterRvBinding bind(@NonNull View rootView) {
        // id holds the id currently checked, so a missing label reports R.id.label_text rather
        // than the list id.
        int id = R.id.bottom_filter_list;
        RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
        if(filterList != null) {
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if(labelText != null) {
                return new ItemButtomFilterRvBinding(labelText, (ConstraintLayout)rootView, filterList);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
