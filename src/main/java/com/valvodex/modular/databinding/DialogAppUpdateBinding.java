/*
 * View binding for an app update dialog with a title, a content text and cancel and update
 * buttons. inflate builds the dialog_app_update layout and passes the root to bind, which fetches
 * each view by id.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

import com.valvodex.modular.R;

public final class DialogAppUpdateBinding implements ViewBinding {

    @NonNull
    public final RoundTextView cancelBtn;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RoundTextView updateBtn;

    /**
     * The two RoundTextView parameters come first, cancel then update, followed by title and
     * content. Swapping arguments of the same type would assign the wrong views without any error.
     */
    public DialogAppUpdateBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundTextView roundTextView, @NonNull RoundTextView roundTextView2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootLayout = constraintLayout;
        this.cancelBtn = roundTextView;
        this.updateBtn = roundTextView2;
        this.titleText = textView;
        this.contentText = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView does it on request, so a true attachToParent needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAppUpdateBinding bind(@NonNull View rootView) {
        // Lookups are not null-checked, and the root cast requires a ConstraintLayout.
        return new DialogAppUpdateBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.cancel_btn),
                rootView.findViewById(R.id.update_btn), rootView.findViewById(R.id.title_text),
                rootView.findViewById(R.id.content_text));
    }
}
