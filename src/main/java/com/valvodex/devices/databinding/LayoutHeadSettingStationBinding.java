/*
 * Plain view-binding holder: the constructor stores seven views as final fields, and getRoot
 * returns the ConstraintLayout passed as rootView. Nothing here reads data or changes a view;
 * callers update names, status and visibility through the fields directly.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutHeadSettingStationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Group gpOnline;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final RecyclerView rvChild;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView tvShareBy;

    @NonNull
    public final TextView statusText;

    /**
     * Stores each argument unchanged; no lookup or check happens here.
     */
    public LayoutHeadSettingStationBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group gpOnline, @NonNull ImageView statusIcon, @NonNull RecyclerView rvChild,
            @NonNull TextView nameText, @NonNull TextView tvShareBy,
            @NonNull TextView statusText) {
        this.rootView = rootView;
        this.gpOnline = gpOnline;
        this.statusIcon = statusIcon;
        this.rvChild = rvChild;
        this.nameText = nameText;
        this.tvShareBy = tvShareBy;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
