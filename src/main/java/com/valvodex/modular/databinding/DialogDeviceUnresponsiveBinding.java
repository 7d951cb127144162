/*
 * View binding for a dialog showing the tv_device_name and tv_sn texts with a confirm button. bind
 * takes an inflated root and fetches the three views by id.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

import com.valvodex.modular.R;

public final class DialogDeviceUnresponsiveBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundTextView tvConfirm;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvSn;

    public DialogDeviceUnresponsiveBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundTextView roundTextView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootLayout = constraintLayout;
        this.tvConfirm = roundTextView;
        this.tvDeviceName = textView;
        this.tvSn = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogDeviceUnresponsiveBinding bind(@NonNull View rootView) {
        // Ids are passed in the constructor's order: confirm, device name, tv_sn. No lookup is
        // null-checked, and a root that is not a ConstraintLayout fails the cast.
        return new DialogDeviceUnresponsiveBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.tv_confirm),
                rootView.findViewById(R.id.tv_device_name), rootView.findViewById(R.id.tv_sn));
    }
}
