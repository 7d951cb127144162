package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.FirmwareUpgradeView;

/**
 * 固件升级新版页面数据绑定类。
 */
public final class FragmentFirmwareUpdatingV2Binding implements ViewBinding {
    @NonNull public final ImageView iconImage;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView titleText;
    @NonNull public final FirmwareUpgradeView upgradeView;
    /**
     * Parameter order is root, upgradeView, iconImage, titleText, subtitleText, which differs from
     * the field order.
     */
    public FragmentFirmwareUpdatingV2Binding(@NonNull ConstraintLayout rootView, @NonNull FirmwareUpgradeView upgradeView, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText) { this.rootLayout = rootView; this.upgradeView = upgradeView; this.iconImage = iconImage; this.titleText = titleText; this.subtitleText = subtitleText; }
    @NonNull @Override public final View getRoot() { return rootLayout; }
}
