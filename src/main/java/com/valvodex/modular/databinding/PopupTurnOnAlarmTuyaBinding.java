/*
 * Binds a RoundFrameLayout popup with an image and a text. bind casts the root and takes both
 * children from findViewById in one constructor call, checking neither lookup.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundFrameLayout;

import com.valvodex.modular.R;

public final class PopupTurnOnAlarmTuyaBinding implements ViewBinding {
    @NonNull
    public final RoundFrameLayout rootLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    public PopupTurnOnAlarmTuyaBinding(@NonNull RoundFrameLayout rootLayout,
            @NonNull ImageView image, @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PopupTurnOnAlarmTuyaBinding bind(@NonNull View rootView) {
        // A missing image or text id leaves that field null rather than making bind throw; a root
        // that is not a RoundFrameLayout fails on the cast.
        return new PopupTurnOnAlarmTuyaBinding((RoundFrameLayout) rootView, rootView.findViewById(R.id.image),
                rootView.findViewById(R.id.text));
    }
}
