/*
 * Drives the live camera screen from a CameraLiveViewStatus and a ViewStateHelper. The helper maps
 * a view id plus that status to a visibility, a clickable flag, an alpha or a mask state. Both
 * setters register their object as an observed slot (status 0, helper 2), set its dirty bit and
 * request a rebind. q also sets bits 0x2 and 0x8 when the portrait and landscape panel bindings
 * report changes. executeBindings reapplies all view states when the status, the helper or a full
 * invalidation is dirty, and always ends by running both panel bindings.
 */
package com.valvodex.devices.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.datamodel.CameraLiveViewStatus;
import com.valvodex.devices.helper.ViewStateHelper;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.widget.BatteryViewGroup;
import com.valvodex.modular.widget.DirectionJoystick;
import com.valvodex.modular.widget.VideoMaskBindingAdapter;
import com.valvodex.modular.widget.VideoMaskView;
import com.flyco.roundview.RoundTextView;
import com.calverex.sdk.log.R;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;

public class FragmentTuyaLiveBindingImpl extends FragmentTuyaLiveBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen entries, matching the bindings array length given to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(
            19);
        // Slots 9 and 10 listed here line up with the constructor's casts: bindings[9] to the
        // portrait panel binding and bindings[10] to the landscape one.
        sIncludes.a(0
            , new int[] {9, 10}
            , new int[] {R.layout.layout_live_control_panel_portrait,
                R.layout.layout_tuya_live_control_panel_landscape}
            , new String[] {"layout_live_control_panel_portrait", "layout_tuya_live_control_panel_landscape"});
        sViewsWithIds = new SparseIntArray();
        // Each id maps a view to one bindings slot from 11 to 18, which the private constructor
        // then casts, for example slot 17 to ThingCameraView and slot 18 to Guideline.
        sViewsWithIds.put(R.id.tuya_live_top_layout, 11);
        sViewsWithIds.put(R.id.schedule_image1, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.tuya_live_mute_image, 14);
        sViewsWithIds.put(R.id.tuya_live_playback_image, 15);
        sViewsWithIds.put(R.id.tuya_live_setting_image, 16);
        sViewsWithIds.put(com.calverex.smart.bizbundle.initializer.R.id.camera_video_view, 17);
        sViewsWithIds.put(R.id.tuya_live_guideline, 18);
    }

    public FragmentTuyaLiveBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentTuyaLiveBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 0 is the root CoordinatorLayout, slots 9 and 10 the included panels, and slots 11
        // to 18 the id-mapped views. Slots 1 to 8 are the views whose tags the constructor clears
        // and whose state executeBindings sets.
        super(bindingComponent, root, (BatteryViewGroup) bindings[4], (RoundTextView) bindings[3], (ThingCameraView) bindings[17],
            (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[1], (ImageView) bindings[12], (ImageView) bindings[14],
            (ImageView) bindings[15], (ImageView) bindings[16], (Guideline) bindings[18], (DirectionJoystick) bindings[8],
            (LayoutTuyaLiveControlPanelLandscapeBinding) bindings[10], (LayoutLiveControlPanelPortraitBinding) bindings[9],
            (TextView) bindings[5], (RoundTextView) bindings[7], (TextView) bindings[6], (TextView) bindings[13], (VideoMaskView) bindings[2]);
        this.batteryView.setTag(null);
        this.roundButton.setTag(null);
        this.titleLayout.setTag(null);
        this.directionJoystick.setTag(null);
        // Makes each panel binding a child of this one; executeBindings runs both with
        // executeBindingsOn at its end.
        if (this.llOperateLand != null) {
            setContainedBinding(this.llOperateLand);
        }
        if (this.llOperatePortrait != null) {
            setContainedBinding(this.llOperatePortrait);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.statusText.setTag(null);
        this.recordTimeText.setTag(null);
        this.durationText.setTag(null);
        this.maskView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves only bit 0x10 set, so the first executeBindings computes every view state.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Bit 0x10 alone marks a full invalidation and falls
            // inside the 0x15 mask that executeBindings tests. Both panel bindings are invalidated
            // as well.
            mDirtyFlags = 0x10L;
        }
        llOperatePortrait.invalidateAll();
        llOperateLand.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either panel binding counts as pending for this binding.
        if (llOperatePortrait.hasPendingBindings()) {
            return true;
        }
        if (llOperateLand.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 24 is the live status and id 8 the helper, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (24 == variableId) {
            setLiveStatus((CameraLiveViewStatus) variable);
        }
        else if (8 == variableId) {
            setViewStateHelper((ViewStateHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLiveStatus(@Nullable CameraLiveViewStatus LiveStatus) {
        // Registering slot 0 routes later change notices from this status object through q case 0,
        // which sets the same bit 0x1 as this setter.
        updateRegistration(0, LiveStatus);
        this.liveStatus = LiveStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }
    @Override
    public final void setViewStateHelper(@Nullable ViewStateHelper ViewStateHelper) {
        // Slot 2 lets the helper itself announce changes, which set bit 0x4 through q.
        updateRegistration(2, ViewStateHelper);
        this.viewStateHelper = ViewStateHelper;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        // Slots 0 and 2 are the two variables, and slots 1 and 3 the portrait and landscape panel
        // bindings. In every case only fieldId 0 sets the slot's bit and returns true; any other
        // fieldId returns false.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraLiveViewStatus liveStatus = this.liveStatus;
        ViewStateHelper viewStateHelper = this.viewStateHelper;
        VideoMaskView.MaskState maskState = null;
        int batteryViewVisibility = 0;
        boolean roundButtonClickable = false;
        float roundButtonAlpha = 0.0F;
        int landscapePanelVisibility = 0;
        int directionJoystickVisibility = 0;
        int statusTextVisibility = 0;
        int roundButtonVisibility = 0;
        int recordTimeVisibility = 0;
        int titleLayoutVisibility = 0;
        int durationVisibility = 0;
        int portraitPanelVisibility = 0;

        // Mask 0x15 is 0x10 | 0x4 | 0x1: full invalidation, helper or status. Panel bits 0x2 and
        // 0x8 are left out, so a panel change only reruns the panel bindings at the end. Example:
        // q(3, 0, ...) sets 0x8, and 0x8 & 0x15 is 0, so no view state is recomputed.
        if ((dirtyFlags & 0x15L) != 0) {
                // Re-registers both variables on each pass so slots 0 and 2 follow the objects
                // currently held.
                updateRegistration(0, liveStatus);
                updateRegistration(2, viewStateHelper);
                // With no helper, every local keeps its default: visibility 0 (View.VISIBLE), not
                // clickable, alpha 0.0 and a null mask state. Those defaults are still applied
                // below.
                if (viewStateHelper != null) {
                    directionJoystickVisibility = viewStateHelper.getVisibility(R.id.tuya_live_direction_joystick, liveStatus);
                    landscapePanelVisibility = viewStateHelper.getVisibility(R.id.ll_operate_land, liveStatus);
                    roundButtonAlpha = viewStateHelper.getClickableAlpha(R.id.tuya_live_round_button, liveStatus);
                    batteryViewVisibility = viewStateHelper.getVisibility(R.id.battery_view, liveStatus);
                    maskState = viewStateHelper.getMaskState(liveStatus);
                    portraitPanelVisibility = viewStateHelper.getVisibility(R.id.ll_operate_portrait, liveStatus);
                    statusTextVisibility = viewStateHelper.getVisibility(R.id.tv_live_status, liveStatus);
                    roundButtonClickable = viewStateHelper.isClickable(R.id.tuya_live_round_button, liveStatus);
                    roundButtonVisibility = viewStateHelper.getVisibility(R.id.tuya_live_round_button, liveStatus);
                    recordTimeVisibility = viewStateHelper.getVisibility(com.calverex.smart.bizbundle.initializer.R.id.tv_record_time, liveStatus);
                    titleLayoutVisibility = viewStateHelper.getVisibility(com.calverex.smart.bizbundle.initializer.R.id.cl_title, liveStatus);
                    durationVisibility = viewStateHelper.getVisibility(R.id.tv_live_speed, liveStatus);
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.batteryView.setVisibility(batteryViewVisibility);
            ViewBindingAdapter.setClickable(this.roundButton, roundButtonClickable);
            this.roundButton.setVisibility(roundButtonVisibility);
            this.titleLayout.setVisibility(titleLayoutVisibility);
            this.directionJoystick.setVisibility(directionJoystickVisibility);
            // The panels are bindings, so visibility is set on each panel's root view.
            this.llOperateLand.getRoot().setVisibility(landscapePanelVisibility);
            this.llOperatePortrait.getRoot().setVisibility(portraitPanelVisibility);
            this.statusText.setVisibility(statusTextVisibility);
            this.recordTimeText.setVisibility(recordTimeVisibility);
            this.durationText.setVisibility(durationVisibility);
            VideoMaskBindingAdapter.applyMaskState(this.maskView, maskState);

            // Only the alpha call is limited to Honeycomb and later; the other calls in this block
            // run on every API level.
            if (ViewDataBinding.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.roundButton.setAlpha(roundButtonAlpha);
            }
        }
        // Runs after this binding's own views are set, on every call and whatever the dirty bits
        // are, so a panel change flagged through 0x2 or 0x8 is executed here.
        executeBindingsOn(llOperatePortrait);
        executeBindingsOn(llOperateLand);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveStatus
        flag 1 (0x2L): llOperatePortrait
        flag 2 (0x4L): viewStateHelper
        flag 3 (0x8L): llOperateLand
        flag 4 (0x10L): null
    flag mapping end*/
}
