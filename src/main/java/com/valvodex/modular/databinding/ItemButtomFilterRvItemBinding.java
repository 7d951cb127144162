/*
 * Binds a single filter option row whose only child reference is a CheckBox. bind requires that
 * CheckBox and wraps it with the root cast to ConstraintLayout.
 */
package com.valvodex.modular.databinding;

import com.valvodex.modular.R;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemButtomFilterRvItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    public ItemButtomFilterRvItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox) {
        this.rootView = rootView;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemButtomFilterRvItemBinding bind(@NonNull View rootView) {
        // With only one required view, the id is used directly, and the exception is thrown before
        // construction when the lookup returns null.
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.checkBox);
        if(checkBox == null) {
            String missingId = rootView.getResources().getResourceName(R.id.checkBox);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new ItemButtomFilterRvItemBinding((ConstraintLayout)rootView, checkBox);
    }
}
