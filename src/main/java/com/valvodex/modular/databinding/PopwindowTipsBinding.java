/*
 * Binds a RelativeLayout popup with three TextViews; bind casts the root and fetches first_text,
 * second_text and third_text by id in one call.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.R;

public final class PopwindowTipsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    public PopwindowTipsBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PopwindowTipsBinding bind(@NonNull View rootView) {
        // No lookup is checked, so a missing id gives a null field. The three results go to the
        // constructor in parameter order and are stored unchanged.
        return new PopwindowTipsBinding((RelativeLayout) rootView, rootView.findViewById(R.id.first_text),
                rootView.findViewById(R.id.second_text), rootView.findViewById(R.id.third_text));
    }
}
