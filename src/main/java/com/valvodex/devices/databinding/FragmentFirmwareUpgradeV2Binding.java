/*
 * Binds the V2 firmware upgrade layout. inflate creates the view tree, attaches it to the parent
 * when asked, then delegates to bind. bind finds each required child by ID, wraps the four
 * included sub-layouts in their own binding types and returns a binding holding them, and it can
 * also be called on a view tree inflated elsewhere. The first absent ID ends the search and throws
 * a NullPointerException naming that ID.
 */
package com.valvodex.devices.databinding;

import androidx.annotation.Nullable;
import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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
     * Only assigns. bind is the path that verifies every argument was found before calling it.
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

    /**
     * Returns the rootView given to bind, cast to ConstraintLayout. Unlike the first firmware
     * binding, contentLayout here is a separate child found under its own ID.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout parameters and nothing is
   * attached.
   */
  @NonNull
  public static FragmentFirmwareUpgradeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirmwareUpgradeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches manually afterwards, so bind receives the
    // layout's root, not the parent. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_firmware_upgrade_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirmwareUpgradeV2Binding bind(@NonNull View rootView) {
    // id is assigned before each lookup and keeps its value when a break leaves the labeled block,
    // so the code after the block knows exactly which ID was missing.
    int id;
    // Breaking out of this labeled block is the single failure path; a successful run returns from
    // inside it and never reaches the throw.
    missingId: {
      id = R.id.firmware_info_binding;
      View firmwareInfoBindingView = ViewBindings.findChildViewById(rootView, id);
      if (firmwareInfoBindingView == null) {
        break missingId;
      }
      // Sub-bindings are created as soon as their view is found; if a later lookup fails, they are
      // dropped along with the exception.
      FragmentFirmwareInfoBinding firmwareInfoBinding = FragmentFirmwareInfoBinding.bind(firmwareInfoBindingView);
      id = R.id.update_failed_binding;
      View updateFailedBindingView = ViewBindings.findChildViewById(rootView, id);
      if (updateFailedBindingView == null) {
        break missingId;
      }
      FragmentFirmwareUpdateFailedBinding updateFailedBinding = FragmentFirmwareUpdateFailedBinding.bind(updateFailedBindingView);
      id = R.id.update_success_binding;
      View updateSuccessBindingView = ViewBindings.findChildViewById(rootView, id);
      if (updateSuccessBindingView == null) {
        break missingId;
      }
      FragmentFirmwareUpdateSuccessBinding updateSuccessBinding = FragmentFirmwareUpdateSuccessBinding.bind(updateSuccessBindingView);
      id = R.id.updating_v2_binding;
      View updatingV2BindingView = ViewBindings.findChildViewById(rootView, id);
      if (updatingV2BindingView == null) {
        break missingId;
      }
      FragmentFirmwareUpdatingV2Binding updatingV2Binding = FragmentFirmwareUpdatingV2Binding.bind(updatingV2BindingView);
      id = R.id.content_layout;
      // The generic lookup takes its type from the assignment, so a view of another class under
      // this ID fails with ClassCastException rather than the missing-view error.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }
      id = R.id.tool_bar;
      ComToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The root cast comes last, after all children are found, so a missing child is reported
      // before a wrong root type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      return new FragmentFirmwareUpgradeV2Binding(rootLayout, firmwareInfoBinding, updateFailedBinding, updateSuccessBinding, updatingV2Binding, contentLayout, viewFlipper, toolBar);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. The
    // local String may share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
