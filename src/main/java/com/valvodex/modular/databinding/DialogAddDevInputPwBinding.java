package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;
import com.flyco.roundview.RoundTextView;

/**
 * Holds the input field, title, message and confirm button of the password dialog.
 */
public final class DialogAddDevInputPwBinding implements ViewBinding {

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
     * The order is inputEdit, titleText, confirmBtn, messageText. The two TextViews sit apart, and
     * swapping them still compiles.
     */
    public DialogAddDevInputPwBinding(@NonNull ConstraintLayout constraintLayout, @NonNull PowerfulRoundEditText powerfulRoundEditText, @NonNull TextView textView, @NonNull RoundTextView roundTextView, @NonNull TextView textView2) {
        this.rootLayout = constraintLayout;
        this.inputEdit = powerfulRoundEditText;
        this.titleText = textView;
        this.confirmBtn = roundTextView;
        this.messageText = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
