package com.valvodex.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.CustomSeekBar;
import com.calverex.sdk.log.R;

public class FragmentSpotlightSettingsBindingImpl extends FragmentSpotlightSettingsBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        // Slot 0 is the root and is not in this map. Only slots 1, 5 and 10 end up in fields; the
        // other mapped slots are looked up but not kept.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        viewIdMap.put(2131362085, 2);
        viewIdMap.put(2131364504, 3);
        viewIdMap.put(2131364506, 4);
        viewIdMap.put(R.id.seekbar, 5);
        viewIdMap.put(2131364505, 6);
        viewIdMap.put(2131362091, 7);
        viewIdMap.put(2131364148, 8);
        viewIdMap.put(2131364149, 9);
        viewIdMap.put(2131363757, 10);
        viewIdMap.put(2131361829, 11);
    }

    public FragmentSpotlightSettingsBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // 12 is one more than the highest slot in viewIdMap (11).
        this(dataBindingComponent, view, ViewDataBinding.p(dataBindingComponent, view, 12, null, viewIdMap));
    }

    private FragmentSpotlightSettingsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, (ConstraintLayout) objects[0], (CustomSeekBar) objects[5], (SeekBar) objects[10], (ComToolBar) objects[1]);
        // -1 sets every dirty bit before n() replaces the value with 1.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        view.setTag(2131362230, this);
        n();
    }

    @Override
    public final void e() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean l() {
        // Reads under the same lock as the writers, so a flag set on another thread is seen.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void n() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        s();
    }

    @Override
    public final boolean q(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean z(int i, @Nullable Object obj) {
        return true;
    }
}
