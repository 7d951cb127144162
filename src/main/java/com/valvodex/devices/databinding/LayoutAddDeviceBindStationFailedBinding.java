package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

/**
 * Holds the station-bind failure views. There is no lookup here, so the caller finds each view and
 * passes it in.
 */
public final class LayoutAddDeviceBindStationFailedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RoundTextView primaryButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RoundTextView secondaryButton;

    @NonNull
    public final TextView messageText;

    /**
     * Both buttons are RoundTextViews and both texts are TextViews. Swapping two of them still
     * compiles but wires the wrong view.
     */
    public LayoutAddDeviceBindStationFailedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull RoundTextView primaryButton, @NonNull TextView titleText, @NonNull RoundTextView secondaryButton, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
