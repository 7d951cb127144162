/*
 * View binding for a selectable sheet row holding a check box and a name label. bind verifies the
 * required children and, if one is absent, throws with that id's resource name.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.RoundConstraintLayout;
import com.calverex.sdk.log.R;

public final class CommonItemSheetBinding implements ViewBinding {

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ConstraintLayout rootLayout;

    public CommonItemSheetBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CheckBox checkBox2, @NonNull TextView textView) {
        this.rootLayout = constraintLayout;
        this.checkBox = checkBox2;
        this.nameText = textView;
    }

    @NonNull
    public static CommonItemSheetBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so the message names the first missing child. For
        // example, if check_box6 is found but checkbox_mask is absent, i is checkbox_mask when the
        // throw is reached.
        int i = R.id.check_box6;
        CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(view, R.id.check_box6);
        if (checkBox2 != null) {
            i = R.id.checkbox_mask;
            // The mask is only tested for presence and is not kept in the binding.
            if (((RoundConstraintLayout) ViewBindings.findChildViewById(view, R.id.checkbox_mask)) != null) {
                i = R.id.tv_name;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                if (textView != null) {
                    // The root is cast only once all three children have been found.
                    return new CommonItemSheetBinding((ConstraintLayout) view, checkBox2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
