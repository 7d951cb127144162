/*
 * Builds typed references to the views of the firmware upgrade screen. inflate creates the view
 * tree without attaching it, then finds each required child by ID and wraps the included
 * sub-layouts in their own binding objects. Lookups run in a fixed order, and the first absent ID
 * stops the whole process with a NullPointerException naming that resource, so a partly filled
 * binding is never returned. The updating sub-layout is assembled inline from its individual
 * children instead of through a bind call. The finished set of views goes to the constructor,
 * which only stores them, and getRoot exposes the inflated root.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.CircleDownloadProgressBar;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;
import com.calverex.sdk.log.R;

/**
 * Every field is final and set once. When built through inflate, getRoot and contentLayout return
 * the very same ConstraintLayout object.
 */
public final class FragmentFirmwareUpgradeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FragmentFirmwareInfoBinding firmwareInfoBinding;
    @NonNull
    public final FragmentFirmwareUpdateFailedBinding updateFailedBinding;
    @NonNull
    public final FragmentFirmwareUpdateSuccessBinding updateSuccessBinding;
    @NonNull
    public final FragmentFirmwareUpdatingBinding updatingBinding;
    @NonNull
    public final LoadingContainerView loadingContainer;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ViewFlipper viewFlipper;
    @NonNull
    public final ComToolBar toolBar;

    public FragmentFirmwareUpgradeBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FragmentFirmwareInfoBinding firmwareInfoBinding,
            @NonNull FragmentFirmwareUpdateFailedBinding updateFailedBinding,
            @NonNull FragmentFirmwareUpdateSuccessBinding updateSuccessBinding,
            @NonNull FragmentFirmwareUpdatingBinding updatingBinding,
            @NonNull LoadingContainerView loadingContainer,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ViewFlipper viewFlipper,
            @NonNull ComToolBar toolBar) {
        this.rootLayout = rootLayout;
        this.firmwareInfoBinding = firmwareInfoBinding;
        this.updateFailedBinding = updateFailedBinding;
        this.updateSuccessBinding = updateSuccessBinding;
        this.updatingBinding = updatingBinding;
        this.loadingContainer = loadingContainer;
        this.contentLayout = contentLayout;
        this.viewFlipper = viewFlipper;
        this.toolBar = toolBar;
    }

    /**
     * Returns the top-level view created by inflate, which is the same instance stored as
     * contentLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // getRoot() to a container itself. With a null parent, the root's own layout attributes
        // have no container to be resolved against.
        View root = inflater.inflate(R.layout.fragment_firmware_upgrade, parent, false);

        // id is reused for every top-level lookup so each error branch reports the ID it just
        // tried. For example, a missing update_success_binding fails at the third check, and the
        // two sub-bindings already built are discarded with the exception.
        int id;
        id = R.id.firmware_info_binding;
        // findChildViewById searches below root for the ID, and null means the inflated layout
        // contains no such view.
        View bindingFirmwareInfo = ViewBindings.findChildViewById(root, id);
        if (bindingFirmwareInfo == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The included layout's root view is handed to its own binding type, which wraps that
        // sub-layout's views.
        final FragmentFirmwareInfoBinding firmwareInfoBinding = FragmentFirmwareInfoBinding.bind(bindingFirmwareInfo);

        id = R.id.update_failed_binding;
        View bindingUpdateFailed = ViewBindings.findChildViewById(root, id);
        if (bindingUpdateFailed == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final FragmentFirmwareUpdateFailedBinding updateFailedBinding = FragmentFirmwareUpdateFailedBinding.bind(bindingUpdateFailed);

        id = R.id.update_success_binding;
        View bindingUpdateSuccess = ViewBindings.findChildViewById(root, id);
        if (bindingUpdateSuccess == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final FragmentFirmwareUpdateSuccessBinding updateSuccessBinding = FragmentFirmwareUpdateSuccessBinding.bind(bindingUpdateSuccess);

        id = R.id.updating_binding;
        // Unlike the other three sub-layouts, this one is not passed to a bind method; its
        // children are checked one by one below and its binding is constructed directly.
        View bindingUpdating = ViewBindings.findChildViewById(root, id);
        if (bindingUpdating == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // 更新中布局的子视图在其内部查找，缺失时按该布局的资源报错
        int childId;
        childId = R.id.fragment_firmware_info_tv_title;
        final TextView updatingTextOne = (TextView) ViewBindings.findChildViewById(bindingUpdating, childId);
        if (updatingTextOne == null) {
            String resourceName = bindingUpdating.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        childId = R.id.updating_button;
        if ((Button) ViewBindings.findChildViewById(bindingUpdating, childId) == null) {
            String resourceName = bindingUpdating.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        childId = R.id.tv_device_model;
        final TextView updatingTextTwo = (TextView) ViewBindings.findChildViewById(bindingUpdating, childId);
        if (updatingTextTwo == null) {
            String resourceName = bindingUpdating.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        childId = R.id.tv_model;
        if ((TextView) ViewBindings.findChildViewById(bindingUpdating, childId) == null) {
            String resourceName = bindingUpdating.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        childId = R.id.progressBar;
        final CircleDownloadProgressBar progressBar = (CircleDownloadProgressBar) ViewBindings.findChildViewById(bindingUpdating, childId);
        if (progressBar == null) {
            String resourceName = bindingUpdating.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        childId = R.id.progressText;
        final TextView progressText = (TextView) ViewBindings.findChildViewById(bindingUpdating, childId);
        if (progressText == null) {
            String resourceName = bindingUpdating.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Casting the sub-layout root throws ClassCastException if its top-level element is
        // another type. Because this cast comes after six child checks, a missing child is
        // reported before a wrong root type.
        final ConstraintLayout updatingRoot = (ConstraintLayout) bindingUpdating;

        childId = R.id.updating_status_text;
        final TextView updatingTextThree = (TextView) ViewBindings.findChildViewById(bindingUpdating, childId);
        if (updatingTextThree == null) {
            String resourceName = bindingUpdating.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        childId = R.id.title_text;
        final TextView updatingTextFour = (TextView) ViewBindings.findChildViewById(bindingUpdating, childId);
        if (updatingTextFour == null) {
            String resourceName = bindingUpdating.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Arguments are positional and four of them share the TextView type, so swapping two
        // lookups above would still compile while wiring the wrong views into the updating
        // binding.
        final FragmentFirmwareUpdatingBinding updatingBinding = new FragmentFirmwareUpdatingBinding(updatingRoot,
                updatingTextOne, updatingTextTwo, progressBar, progressText, updatingTextThree, updatingTextFour);

        // From here, lookups again search the top-level root, and errors name resources through
        // root.
        id = R.id.loading;
        final LoadingContainerView loadingContainer = (LoadingContainerView) ViewBindings.findChildViewById(root, id);
        if (loadingContainer == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // 根布局同时作为内容布局传入
        final ConstraintLayout rootLayout = (ConstraintLayout) root;

        id = R.id.vf;
        final ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(root, id);
        if (viewFlipper == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.toolbar;
        final ComToolBar toolBar = (ComToolBar) ViewBindings.findChildViewById(root, id);
        if (toolBar == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new FragmentFirmwareUpgradeBinding(rootLayout, firmwareInfoBinding, updateFailedBinding, updateSuccessBinding, updatingBinding, loadingContainer, rootLayout, viewFlipper, toolBar);
    }
}
