/*
 * Holds the text editing dialog's root layout, its rounded edit field and its content text, and
 * returns the root from getRoot. The constructor receives the cancel and OK views too and keeps
 * root, editText and contentText as fields.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;

public final class DialogModifyTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final PowerfulRoundEditText editText;
    @NonNull
    public final TextView contentText;

    public DialogModifyTextBinding(@NonNull ConstraintLayout root, @NonNull PowerfulRoundEditText editText, @NonNull TextView btnCancel, @NonNull TextView contentText, @NonNull TextView btnOk) {
        this.root = root;
        this.editText = editText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
