/*
 * Data binding for a floating alarm layout whose views are mapped but never written. The
 * constructor maps three slots (the root at 0 and two id-mapped views at 1 and 2), type-checks
 * them, tags the root with this binding and invalidates. executeBindings only clears the flags,
 * and neither q nor setVariable stores the value it receives.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valvodex.devices.datamodel.CameraLiveViewStatus;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;

public class LayoutLiveAlarmOnFloatingBindingImpl extends LayoutLiveAlarmOnFloatingBinding  {

    @Nullable
    public final static SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calverex.sdk.log.R.id.content, 1);
        sViewsWithIds.put(com.calverex.sdk.log.R.id.cancel, 2);
    }

    /**
     * Bit 0x1 marks a change on local field 0 and 0x2 a full invalidation; no pass reads either
     * bit.
     */
    public long dirtyFlags = -1L;

    public LayoutLiveAlarmOnFloatingBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private LayoutLiveAlarmOnFloatingBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view);
        // mapped views that are not kept in fields, only type-checked
        RoundTextView cancelView = (RoundTextView) bindings[2];
        TextView contentView = (TextView) bindings[1];
        ((RoundConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a pass only clears every bit, which keeps hasPendingBindings false
        // until the next change or invalidateAll.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean q(int localFieldId, int savedReadState, Object obj) {
        boolean changed = false;
        // Only field id 0 is handled; the object is cast to CameraLiveViewStatus and otherwise
        // unused, and bit 0x1 is set only when savedReadState is 0.
        if (localFieldId != 0) {
            return false;
        }
        CameraLiveViewStatus status = (CameraLiveViewStatus) obj;
        if (savedReadState == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean varSet;
        // Id 24 is reported as set after the cast, but the value is not kept, so later passes have
        // nothing to apply.
        if (24 == variableId) {
            CameraLiveViewStatus status = (CameraLiveViewStatus) variableValue;
            varSet = true;
        } else {
            varSet = false;
        }
        return varSet;
    }
}
