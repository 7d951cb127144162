package com.valvodex.devices.databinding;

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
        // There are 34 slots. Index 0 is the root, 1 is the container holding the include, 2 is
        // the included camera head, and 3 to 33 are the views mapped below.
        INCLUDES = new ViewDataBinding.IncludedLayouts(34);
        String[] layouts = new String[] {"layout_head_setting_camera"};
        // The include sits inside slot 1 and is bound into slot 2.
        INCLUDES.a(1, new int[]{2}, new int[]{2131558851}, layouts);
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.calverex.sdk.log.R.id.toolbar, 3);
        VIEWS_WITH_IDS.put(2131363257, 4);
        VIEWS_WITH_IDS.put(2131362184, 5);
        VIEWS_WITH_IDS.put(2131362707, 6);
        VIEWS_WITH_IDS.put(2131362703, 7);
        VIEWS_WITH_IDS.put(2131364513, 8);
        VIEWS_WITH_IDS.put(2131363070, 9);
        VIEWS_WITH_IDS.put(2131363231, 10);
        VIEWS_WITH_IDS.put(2131364604, 11);
        VIEWS_WITH_IDS.put(2131363094, 12);
        VIEWS_WITH_IDS.put(2131363234, 13);
        VIEWS_WITH_IDS.put(2131364099, 14);
        VIEWS_WITH_IDS.put(2131362888, 15);
        VIEWS_WITH_IDS.put(2131363221, 16);
        VIEWS_WITH_IDS.put(2131364389, 17);
        VIEWS_WITH_IDS.put(2131363012, 18);
        VIEWS_WITH_IDS.put(2131363230, 19);
        VIEWS_WITH_IDS.put(2131364284, 20);
        VIEWS_WITH_IDS.put(2131363101, 21);
        VIEWS_WITH_IDS.put(2131362185, 22);
        VIEWS_WITH_IDS.put(2131364204, 23);
        VIEWS_WITH_IDS.put(2131362937, 24);
        VIEWS_WITH_IDS.put(2131363224, 25);
        VIEWS_WITH_IDS.put(2131362714, 26);
        VIEWS_WITH_IDS.put(2131364590, 27);
        VIEWS_WITH_IDS.put(2131363103, 28);
        VIEWS_WITH_IDS.put(2131364066, 29);
        VIEWS_WITH_IDS.put(2131363100, 30);
        VIEWS_WITH_IDS.put(2131364373, 31);
        VIEWS_WITH_IDS.put(2131363219, 32);
        VIEWS_WITH_IDS.put(2131364181, 33);
    }
    /**
     * Starts with every bit set, so the first pass treats everything as changed. Bit 1 marks the
     * camera head, bit 2 stateHolder, and bit 4 a full invalidation.
     */
    public long dirtyFlags = -1L;
    @Override public final void setStateHolder(@Nullable DeviceSettingsStateHolder stateHolder) {
        this.stateHolder = stateHolder;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        // The id 28 must match the one setVariable accepts.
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
        if (llHeadCamera != null) {
            setContainedBinding(llHeadCamera);
        }
        ((ConstraintLayout) bindings[1]).setTag((Object) null);
        rootLayout.setTag((Object) null);
        // Stores this binding on the root under that tag key so it can be found from the view.
        root.setTag(2131362230, this);
        this.invalidateAll();
    }
    private static Object[] mapElements(DataBindingComponent component, View root) { return ViewDataBinding.mapBindings(component, root, 34, INCLUDES, VIEWS_WITH_IDS);
    }
    @Override public final boolean hasPendingBindings() { synchronized(this) { if (dirtyFlags != 0L) return true; } if (llHeadCamera.hasPendingBindings()) return true; return false;
    }
    /**
     * This assigns rather than ORs, so pending bits 1 and 2 are dropped. Bit 4 still falls inside
     * mask 6, so stateHolder is pushed again.
     */
    @Override public final void invalidateAll() { synchronized(this) { dirtyFlags = 4L; } llHeadCamera.invalidateAll(); this.requestRebind();
    }
    /**
     * Only include index 0 with field 0 counts, and it sets bit 1. Bit 1 lies outside mask 6, so
     * it never re-pushes stateHolder.
     */
    @Override public final boolean q(int index, int localFieldId, Object obj) { boolean changed = false; if (index != 0) return false; LayoutHeadSettingCameraBinding binding = (LayoutHeadSettingCameraBinding) obj; if (localFieldId == 0) { synchronized(this) { dirtyFlags |= 1L; } changed = true; } return changed; }
    @Override public final void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a set that arrives mid-pass is kept for the
            // next pass.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DeviceSettingsStateHolder stateHolder = this.stateHolder;
        // Mask 6 is 2 | 4: push on a new stateHolder or after invalidateAll. Bit 1 alone skips
        // this.
        if ((localDirtyFlags & 6) != 0) {
            this.llHeadCamera.setStateHolder(stateHolder);
        }
        // Runs on every pass, whatever the flags.
        executeBindingsOn(this.llHeadCamera);
    }
    /**
     * Any other id returns false and leaves state unchanged.
     */
    @Override public final boolean setVariable(int variableId, @Nullable Object value) { var result = false; if (28 == variableId) { this.setStateHolder((DeviceSettingsStateHolder) value); result = true; } return result; }
}
