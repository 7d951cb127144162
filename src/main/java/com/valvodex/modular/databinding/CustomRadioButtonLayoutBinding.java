/*
 * View binding for a radio-style row with a check box, a title and a subtitle. bind checks each
 * child in turn and throws with the name of the first id it cannot find.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.thingmall.R;

public final class CustomRadioButtonLayoutBinding implements ViewBinding {

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subTitleText;

    @NonNull
    public final TextView titleText;

    public CustomRadioButtonLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CheckBox checkBox2, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootLayout = constraintLayout;
        this.checkBox = checkBox2;
        this.contentLayout = constraintLayout2;
        this.subTitleText = textView;
        this.titleText = textView2;
    }

    @NonNull
    public static CustomRadioButtonLayoutBinding bind(@NonNull View view) {
        int i = R.id.custom_radio_check_box;
        // i is set before each lookup, so the message names the view that failed. For example,
        // with the check box present and tv_subTitle missing, i is tv_subTitle at the throw.
        CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(view, R.id.custom_radio_check_box);
        if (checkBox2 != null) {
            // The root is cast only after the check box has been found.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.tv_subTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_subTitle);
            if (textView != null) {
                // The title id comes from com.calverex.sdk.log.R, a different R class from the
                // other ids here.
                i = com.calverex.sdk.log.R.id.tv_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, com.calverex.sdk.log.R.id.tv_title);
                if (textView2 != null) {
                    // The same root view fills both rootLayout and contentLayout, so the two
                    // fields always refer to one object.
                    return new CustomRadioButtonLayoutBinding(constraintLayout, checkBox2, constraintLayout, textView, textView2);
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
