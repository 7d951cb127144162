/*
 * Implements the device settings binding. A static table describes 34 view slots: slot 2 is an
 * included camera header layout and slots 3 to 33 are views found by ID. The public constructor
 * resolves all slots in one pass through ViewDataBinding.mapBindings and hands them to the base
 * constructor. Changes are tracked as bits in dirtyFlags, set by setStateHolder, invalidateAll and
 * callbacks from the included binding. executeBindings consumes those bits and pushes the state
 * holder into the header binding before running that binding's own pass.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.fragment.state.DeviceSettingsStateHolder;
import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

/**
 * 设备设置数据绑定实现类。
 */
public class FragmentDeviceSettingBindingImpl extends FragmentDeviceSettingBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // This slot count of 34 must match the count passed to mapBindings in mapElements.
        INCLUDES = new ViewDataBinding.IncludedLayouts(34);
        // These are the layout names for the include that fills slot 2, the slot later cast to
        // LayoutHeadSettingCameraBinding.
        String[] layouts = new String[] {"layout_head_setting_camera"};
        INCLUDES.a(1, new int[]{2}, new int[]{R.layout.layout_head_setting_camera}, layouts);
        // Maps view IDs to slots 3 through 33. Slots 0, 1 and 2 (the root, a second
        // ConstraintLayout and the included header) are not listed here.
        VIEWS_WITH_IDS = new SparseIntArray();
        // The toolbar ID is taken from com.calverex.sdk.log.R rather than this module's R class.
        VIEWS_WITH_IDS.put(com.calverex.sdk.log.R.id.toolbar, 3);
        VIEWS_WITH_IDS.put(R.id.ll_head_bg, 4);
        VIEWS_WITH_IDS.put(R.id.fragment_device_setting_v5, 5);
        VIEWS_WITH_IDS.put(R.id.group, 6);
        VIEWS_WITH_IDS.put(R.id.gp_spotlight, 7);
        VIEWS_WITH_IDS.put(R.id.hint_text, 8);
        VIEWS_WITH_IDS.put(R.id.fragment_device_setting_v9, 9);
        VIEWS_WITH_IDS.put(R.id.fifth_divider, 10);
        VIEWS_WITH_IDS.put(R.id.footer_text, 11);
        VIEWS_WITH_IDS.put(R.id.fragment_device_setting_v12, 12);
        VIEWS_WITH_IDS.put(R.id.sixth_divider, 13);
        VIEWS_WITH_IDS.put(R.id.value_text, 14);
        VIEWS_WITH_IDS.put(R.id.fragment_device_setting_v15, 15);
        VIEWS_WITH_IDS.put(R.id.second_divider, 16);
        VIEWS_WITH_IDS.put(R.id.text_view5_a25, 17);
        VIEWS_WITH_IDS.put(R.id.fragment_device_setting_v18, 18);
        VIEWS_WITH_IDS.put(R.id.fourth_divider, 19);
        VIEWS_WITH_IDS.put(R.id.fragment_device_setting_status_text, 20);
        VIEWS_WITH_IDS.put(R.id.fragment_device_setting_v21, 21);
        VIEWS_WITH_IDS.put(R.id.fragment_device_setting_v22, 22);
        VIEWS_WITH_IDS.put(R.id.label_four, 23);
        VIEWS_WITH_IDS.put(R.id.fragment_device_setting_v24, 24);
        VIEWS_WITH_IDS.put(R.id.third_divider, 25);
        VIEWS_WITH_IDS.put(R.id.group_device_share, 26);
        VIEWS_WITH_IDS.put(R.id.detail_text, 27);
        VIEWS_WITH_IDS.put(R.id.fragment_device_setting_v28, 28);
        VIEWS_WITH_IDS.put(R.id.name_text, 29);
        VIEWS_WITH_IDS.put(R.id.fragment_device_setting_v30, 30);
        VIEWS_WITH_IDS.put(R.id.tv_new_version, 31);
        VIEWS_WITH_IDS.put(R.id.first_divider, 32);
        VIEWS_WITH_IDS.put(R.id.tv_del, 33);
    }
    /**
     * Bit 1 marks a change reported by the included header binding, bit 2 a new state holder, and
     * bit 4 a full invalidation. The starting value -1 has every bit set, so the first
     * executeBindings treats everything as changed.
     */
    public long dirtyFlags = -1L;
    @Override public final void setStateHolder(@Nullable DeviceSettingsStateHolder stateHolder) {
        this.stateHolder = stateHolder;
        synchronized(this) {
            // Setting bit 2 under the lock lets executeBindings take and clear all flags together
            // without losing this change.
            dirtyFlags |= 2L;
        }
        // 28 is the same variable ID that setVariable accepts for the state holder.
        this.notifyPropertyChanged(28);
        this.requestRebind();
    }
    public FragmentDeviceSettingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) { this(root, bindingComponent, mapElements(bindingComponent, root));
    }
    /**
     * Each view is taken from a fixed slot of the mapped array; for example, slot 33 becomes
     * tvDel and slot 31 becomes tvNewVersion.
     */
    private FragmentDeviceSettingBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) { super(bindingComponent, root, (Group) bindings[7], (Group) bindings[6], (Group) bindings[26], (View) bindings[32], (View) bindings[16], (View) bindings[25], (View) bindings[19], (View) bindings[10], (View) bindings[13], (ImageView) bindings[4], (LayoutHeadSettingCameraBinding) bindings[2], (ConstraintLayout) bindings[0], (ComToolBar) bindings[3], (TextView) bindings[29], (TextView) bindings[14], (RoundTextView) bindings[33], (TextView) bindings[23], (TextView) bindings[20], (RoundTextView) bindings[31], (TextView) bindings[17], (TextView) bindings[8], (TextView) bindings[27], (TextView) bindings[11]);
        // Registers the header binding as contained by this one, so it is rebound together with
        // it.
        if (llHeadCamera != null) {
            setContainedBinding(llHeadCamera);
        }
        ((ConstraintLayout) bindings[1]).setTag((Object) null);
        rootLayout.setTag((Object) null);
        // Storing this binding under R.id.dataBinding on the root lets DataBindingUtil.getBinding
        // find it from the view.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty and schedules the first bind.
        this.invalidateAll();
    }
    /**
     * Walks the view tree once and returns a 34-entry array indexed by slot. INCLUDES places the
     * header binding and VIEWS_WITH_IDS places the views found by ID.
     */
    private static Object[] mapElements(DataBindingComponent component, View root) { return ViewDataBinding.mapBindings(component, root, 34, INCLUDES, VIEWS_WITH_IDS);
    }
    /**
     * Reports pending work if any local bit is set or the header binding has pending bindings of
     * its own. The header is checked outside the lock.
     */
    @Override public final boolean hasPendingBindings() { synchronized(this) { if (dirtyFlags != 0L) return true; } if (llHeadCamera.hasPendingBindings()) return true; return false;
    }
    /**
     * Overwrites the flags with bit 4 instead of OR-ing it in, then invalidates the header too, so
     * both bind fully on the next pass.
     */
    @Override public final void invalidateAll() { synchronized(this) { dirtyFlags = 4L; } llHeadCamera.invalidateAll(); this.requestRebind();
    }
    /**
     * Only local field 0 at index 0 is tracked. Such a change sets bit 1 and returns true, while
     * any other index or field returns false and sets nothing.
     */
    @Override public final boolean q(int index, int localFieldId, Object obj) { boolean changed = false; if (index != 0) return false; LayoutHeadSettingCameraBinding binding = (LayoutHeadSettingCameraBinding) obj; if (localFieldId == 0) { synchronized(this) { dirtyFlags |= 1L; } changed = true; } return changed; }
    @Override public final void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes made while binding set
            // fresh bits for the next pass instead of being wiped.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reading the field once gives the whole pass one consistent holder even if setStateHolder
        // runs at the same time.
        DeviceSettingsStateHolder stateHolder = this.stateHolder;
        // Mask 6 covers bits 2 and 4, so the holder is pushed after setStateHolder or
        // invalidateAll. For example, flags of 1 from a header change give 1 & 6 = 0 and skip this
        // step, while the initial -1 gives a non-zero result and passes.
        if ((localDirtyFlags & 6) != 0) {
            this.llHeadCamera.setStateHolder(stateHolder);
        }
        // The header's own bindings run on every pass, whichever bits were set.
        executeBindingsOn(this.llHeadCamera);
    }
    /**
     * Returns true only for ID 28, which routes the value through setStateHolder. A value of
     * another type makes the cast throw.
     */
    @Override public final boolean setVariable(int variableId, @Nullable Object value) { var result = false; if (28 == variableId) { this.setStateHolder((DeviceSettingsStateHolder) value); result = true; } return result; }
}
