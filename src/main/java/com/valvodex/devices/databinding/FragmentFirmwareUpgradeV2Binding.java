package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

/**
 * 固件升级Fragment（V2）的ViewBinding类
 */
public final class FragmentFirmwareUpgradeV2Binding implements ViewBinding {
    /**
     * 根布局 ConstraintLayout
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    
    /**
     * 固件信息布局
     */
    @NonNull
    public final FragmentFirmwareInfoBinding firmwareInfoBinding;
    
    /**
     * 更新失败布局
     */
    @NonNull
    public final FragmentFirmwareUpdateFailedBinding updateFailedBinding;
    
    /**
     * 更新成功布局
     */
    @NonNull
    public final FragmentFirmwareUpdateSuccessBinding updateSuccessBinding;
    
    /**
     * 更新中布局（V2版本）
     */
    @NonNull
    public final FragmentFirmwareUpdatingV2Binding updatingV2Binding;
    
    /**
     * 内容布局 ConstraintLayout
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    
    /**
     * ViewFlipper控件
     */
    @NonNull
    public final ViewFlipper viewFlipper;
    
    /**
     * 工具栏
     */
    @NonNull
    public final ComToolBar toolBar;

    /**
     * Only stores references. Nothing here inflates or verifies views, so whoever builds it must
     * supply every non-null view from one layout.
     */
    public FragmentFirmwareUpgradeV2Binding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FragmentFirmwareInfoBinding firmwareInfoBinding,
            @NonNull FragmentFirmwareUpdateFailedBinding updateFailedBinding,
            @NonNull FragmentFirmwareUpdateSuccessBinding updateSuccessBinding,
            @NonNull FragmentFirmwareUpdatingV2Binding updatingV2Binding,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ViewFlipper viewFlipper,
            @NonNull ComToolBar toolBar) {
        this.rootLayout = rootLayout;
        this.firmwareInfoBinding = firmwareInfoBinding;
        this.updateFailedBinding = updateFailedBinding;
        this.updateSuccessBinding = updateSuccessBinding;
        this.updatingV2Binding = updatingV2Binding;
        this.contentLayout = contentLayout;
        this.viewFlipper = viewFlipper;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns rootLayout, not contentLayout. The two may be the same view, but this
        // constructor does not require it.
        return rootLayout;
    }

}
