/*
 * Implements the spotlight settings binding. A static table maps eleven view ids to slots 1 to 11,
 * the public constructor gets a 12-slot array from ViewDataBinding.p, and the private one picks
 * four of those slots for the base class fields. dirtyFlags is its only mutable state: n() sets
 * it, e() clears it and l() reports whether it is non-zero, each under the object's lock. q() and
 * z() change no state.
 */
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
        // Every id here, and the dataBinding tag key below, resolves through the imported
        // com.calverex.sdk.log R class.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.fragment_spotlight_settings_v2, 2);
        viewIdMap.put(R.id.fragment_spotlight_settings_v3, 3);
        viewIdMap.put(R.id.fragment_spotlight_settings_v4, 4);
        viewIdMap.put(R.id.seekbar, 5);
        viewIdMap.put(R.id.fragment_spotlight_settings_v6, 6);
        viewIdMap.put(R.id.fragment_spotlight_settings_v7, 7);
        viewIdMap.put(R.id.fragment_spotlight_settings_v8, 8);
        viewIdMap.put(R.id.fragment_spotlight_settings_v9, 9);
        viewIdMap.put(R.id.fragment_spotlight_settings_seek_bar, 10);
        viewIdMap.put(R.id.fragment_spotlight_settings_v11, 11);
    }

    public FragmentSpotlightSettingsBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // 12 is one past the highest slot, 11, with slot 0 left for the root layout.
        this(dataBindingComponent, view, ViewDataBinding.p(dataBindingComponent, view, 12, null, viewIdMap));
    }

    private FragmentSpotlightSettingsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, (ConstraintLayout) objects[0], (CustomSeekBar) objects[5], (SeekBar) objects[10], (ComToolBar) objects[1]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // n() runs last so the dirty flag is set only after all fields are assigned.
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
            // Overwrites rather than ORs, so any earlier flag value is dropped; with 1 set, l()
            // returns true until e() runs.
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
        // Returns true for every variable id and stores nothing.
        return true;
    }
}
