/*
 * Data-binding implementation for an event row: it maps the inflated views into slots, keeps a
 * state holder, and ties cbSelect's visibility to that holder's selectMode. Setting the holder, or
 * a change reported on selectMode, sets a bit in mDirtyFlags. executeBindings then takes and
 * clears the flags under the object's lock, registers on the current selectMode and applies the
 * visibility.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.valvodex.home.homeui.tuya.TuyaSubEventFragment;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;

/**
 * Shows cbSelect only while the state holder's selectMode is true. When there is no holder, or
 * selectMode is null, the checkbox is hidden.
 */
public class ItemTuyaEventBindingImpl extends ItemTuyaEventBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 0 and 1, the root layout
     * and cbSelect, are not listed; mapBindings fills them from the views' binding tags.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    // bit 0: selection state changed, bit 1: state holder set, bit 2: full rebind
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.tv_content, 2);
        viewIdMap.put(R.id.view6, 3);
        viewIdMap.put(R.id.view7, 4);
        viewIdMap.put(R.id.iv_dev_pic, 5);
        viewIdMap.put(R.id.view8, 6);
        viewIdMap.put(R.id.status_view, 7);
        viewIdMap.put(R.id.tv_date_day, 8);
        viewIdMap.put(R.id.tv_time, 9);
    }

    public ItemTuyaEventBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private ItemTuyaEventBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
          , (CheckBox) bindings[1]
          , (ConstraintLayout) bindings[0]
          , (ImageView) bindings[5]
          , (TextView) bindings[2]
          , (TextView) bindings[8]
          , (TextView) bindings[9]
          , (TextView) bindings[7]
          );
        this.cbSelect.setTag(null);
        this.itemLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // invalidateAll replaces the initial -1 flags with the full-rebind bit, so the first
        // executeBindings reads selectMode whether or not a holder was set.
        invalidateAll();
    }

    @Override
    public final void setStateHolder(@Nullable TuyaSubEventFragment.SubEventStateHolder holder) {
        this.stateHolder = holder;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 22 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(ObservableBoolean State, int fieldId) {
        // A fieldId of 0 marks the selection bit dirty and returns true; other field ids leave the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a change that arrives during
            // this pass sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean state = null;
        boolean stateGet = false;
        TuyaSubEventFragment.SubEventStateHolder viewModelState = stateHolder;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelState != null) {
                    state = viewModelState.selectMode;
                }
                // Passing null here unregisters field 0; otherwise later changes on selectMode
                // come back through q with local field 0.
                updateRegistration(0, state);

                if (state != null) {
                    stateGet = state.a;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a holder whose selectMode is true, set after the first pass, gives flags
            // 0x2, so cbSelect becomes visible; flipping selectMode to false sets 0x1 and the next
            // pass hides it.
            ViewBindingAdapter.setVisible(this.cbSelect, stateGet);
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (22 == variableId) {
            setStateHolder((TuyaSubEventFragment.SubEventStateHolder) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
