/*
 * View binding for a dialog with a title, a message, a password input and confirm and cancel
 * buttons. inflate builds the dialog_add_dev_input_pw layout, and bind pulls each view out by id.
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

import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;
import com.flyco.roundview.RoundTextView;

import com.valvodex.modular.R;

public final class DialogAddDevInputPwBinding implements ViewBinding {

    @NonNull
    public final RoundTextView cancelBtn;

    @NonNull
    public final RoundTextView confirmBtn;

    @NonNull
    public final PowerfulRoundEditText inputEdit;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order differs from field order: input, title, confirm, message, cancel. bind must
     * pass views in this sequence. Swapping the two TextViews would silently mix up title and
     * message, and other swaps fail with ClassCastException.
     */
    public DialogAddDevInputPwBinding(@NonNull ConstraintLayout constraintLayout, @NonNull PowerfulRoundEditText powerfulRoundEditText, @NonNull TextView textView, @NonNull RoundTextView roundTextView, @NonNull TextView textView2, @NonNull RoundTextView cancelBtn) {
        this.rootLayout = constraintLayout;
        this.inputEdit = powerfulRoundEditText;
        this.titleText = textView;
        this.confirmBtn = roundTextView;
        this.messageText = textView2;
        this.cancelBtn = cancelBtn;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogAddDevInputPwBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddDevInputPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only gives layout params because attachToRoot is false. Attaching happens
        // through addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_add_dev_input_pw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddDevInputPwBinding bind(@NonNull View rootView) {
        // No lookup is null-checked, so an id missing from the layout leaves its field null.
        return new DialogAddDevInputPwBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.input_edit),
                rootView.findViewById(R.id.title_text), rootView.findViewById(R.id.confirm_btn),
                rootView.findViewById(R.id.message_text), rootView.findViewById(R.id.cancel_btn));
    }
}
