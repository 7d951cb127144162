/*
 * Holds a ConstraintLayout root with a circular download progress bar and title, subtitle,
 * percent, status and hint texts. The class has only a constructor and getRoot, so other code must
 * find the views and pass them in.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.CircleDownloadProgressBar;

/**
 * 固件升级中页面数据绑定类。
 */
public final class FragmentFirmwareUpdatingBinding implements ViewBinding {
    @NonNull public final CircleDownloadProgressBar progressBar;
    @NonNull public final TextView hintText;
    @NonNull public final TextView percentText;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView statusText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView titleText;
    /**
     * Parameter order is root, title, subtitle, progress bar, percent, status, hint, which differs
     * from the field order. The five TextViews can be swapped without a compile error.
     */
    public FragmentFirmwareUpdatingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull CircleDownloadProgressBar progressBar, @NonNull TextView percentText, @NonNull TextView statusText, @NonNull TextView hintText) { this.rootLayout = rootView; this.titleText = titleText; this.subtitleText = subtitleText; this.progressBar = progressBar; this.percentText = percentText; this.statusText = statusText; this.hintText = hintText; }
    @NonNull @Override public final View getRoot() { return rootLayout; }
}
