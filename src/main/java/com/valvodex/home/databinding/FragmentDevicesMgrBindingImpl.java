/*
 * Data-binding implementation that feeds the state holder's devices list into the device
 * RecyclerView. setStateHolder and change notices from the devices State only set bits in
 * dirtyFlags and request a rebind through s(). e() then swaps the flags to zero under the lock,
 * re-reads the list and passes it to RecycleViewBindingAdapter.setItems.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.home.mgrui.DevicesMgrFragment;
import com.valvodex.modular.utils.bdadapter.RecycleViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.VerticalNestedSlideParentRv;

import java.util.List;

public class FragmentDevicesMgrBindingImpl extends FragmentDevicesMgrBinding {
    @Nullable
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * The bits are: 1 when the devices State changed, 2 when the state holder was set, and 4 for
     * the initial bind. The field starts with all bits set, and n() resets it to 4.
     */
    public long dirtyFlags = -1;

    static {
        idToIndex.put(R.id.title_bar, 2);
    }

    public FragmentDevicesMgrBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, idToIndex));
    }

    private FragmentDevicesMgrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 comes from the title_bar mapping, slot 1 is the list, and slot 0 is the root.
        super(bindingComponent, root, (ComToolBar) bindings[2], (VerticalNestedSlideParentRv) bindings[1]);
        ConstraintLayout rootView = (ConstraintLayout) bindings[0];
        rootView.setTag(null);
        this.mgrDevRv.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Calling n() sets the initial bit, so the first rebind pushes the list.
        n();
    }

    @Override
    public final void setStateHolder(@Nullable DevicesMgrFragment.DeviceMgrStateHolder stateHolder) {
        this.stateHolder = stateHolder;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(22);
        super.s();
    }

    @Override
    public final void e() {
        long dirtyFlags;
        DevicesMgrFragment.DeviceMgrStateHolder stateHolder;
        List devices = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        stateHolder = this.stateHolder;
        // Any of the three bits (mask 7) refreshes the list. For example, setting a new holder
        // gives flags 2, and 2&7 is nonzero.
        boolean c = (dirtyFlags & 7L) != 0L;
        if (c) {
            State state;
            if (stateHolder != null) {
                state = stateHolder.devices;
            } else {
                state = null;
            }
            // Registers the State in slot 0 so its changes reach q. With a null holder the slot is
            // cleared and setItems receives a null list.
            updateRegistration(0, state);
            if (state != null) {
                devices = (List) state.get();
            }
        }
        if (c) {
            RecycleViewBindingAdapter.setItems(this.mgrDevRv, devices);
        }
    }

    @Override
    public final boolean l() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void n() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }
        super.s();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean z = true;
        // Accepts only variable id 22, the same id that setStateHolder passes to
        // notifyPropertyChanged; any other id returns false.
        if (22 == variableId) {
            setStateHolder((DevicesMgrFragment.DeviceMgrStateHolder) variable);
        }
        else {
            z = false;
        }
        return z;
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        boolean variablesChangedOnBindingBase = false;
        switch (localFieldId) {
            case 0:
                return this.onChangeStateHolderdevices((State) object, fieldId);
            default:
                return variablesChangedOnBindingBase;
        }
    }

    /**
     * Field id 0 sets bit 1 and reports a change; any other field id is ignored.
     */
    private boolean onChangeStateHolderdevices(State object, int fieldId) {
        boolean variablesChangedOnBindingBase = false;
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return variablesChangedOnBindingBase;
        }
    }
}
