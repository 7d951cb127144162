package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

/**
 * 事件未完成状态数据绑定类。
 */
public final class FragmentEventNotCompletedBinding implements ViewBinding {
    @NonNull public final RoundTextView button;
    @NonNull public final ImageView icon;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView titleText;
    /**
     * Parameter order is root, icon, button, titleText, which differs from the field order.
     * Callers must pass views in that order.
     */
    public FragmentEventNotCompletedBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon, @NonNull RoundTextView button, @NonNull TextView titleText) { this.rootLayout = root; this.icon = icon; this.button = button; this.titleText = titleText; }
    /**
     * Returns the same layout given to the constructor as root.
     */
    @NonNull @Override public final View getRoot() { return rootLayout; }
}
