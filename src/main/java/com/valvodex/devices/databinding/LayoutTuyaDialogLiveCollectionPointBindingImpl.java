/*
 * Implements the collection point dialog binding: the constructor finds six views, hands four of
 * them to the base fields and tags the root with this binding. It accepts variable id 24 and has a
 * change callback for one observed field, but executeBindings only clears the dirty flags, so no
 * view is updated from data.
 */
package com.valvodex.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.devices.datamodel.CameraLiveViewStatus;
import com.valvodex.modular.widget.DirectionJoystick;
import com.calverex.sdk.log.R;

public class LayoutTuyaDialogLiveCollectionPointBindingImpl extends LayoutTuyaDialogLiveCollectionPointBinding {

    /**
     * Slots 1 to 5 are found by these ids and slot 0 holds the root ConstraintLayout, which is why
     * mapBindings is asked for six slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_edit, 1);
        sViewsWithIds.put(R.id.down_button, 2);
        sViewsWithIds.put(R.id.view_title_bg, 3);
        sViewsWithIds.put(R.id.joystick, 4);
        sViewsWithIds.put(R.id.point_list, 5);
    }

    public LayoutTuyaDialogLiveCollectionPointBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutTuyaDialogLiveCollectionPointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (DirectionJoystick) bindings[4]
                , (RecyclerView) bindings[5]
        );
        // only type-checked, the base binding keeps no field for this view
        TextView textView = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate flag; since executeBindings only clears mDirtyFlags,
                // setting it just makes hasPendingBindings return true until the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            // only the type is checked, nothing is bound from this variable
            CameraLiveViewStatus cameraStatus = (CameraLiveViewStatus) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeCameraStatus((com.valvodex.devices.datamodel.CameraLiveViewStatus) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCameraStatus(com.valvodex.devices.datamodel.CameraLiveViewStatus CameraStatus, int fieldId) {
        // 0 stands for any property of the observed object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears every pending bit under the lock and binds nothing, so each rebind request ends
        // here with no change to any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cameraStatus
        flag 1 (0x2L): null
    flag mapping end*/
}
