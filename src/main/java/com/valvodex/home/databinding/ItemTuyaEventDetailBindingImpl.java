/*
 * Data-binding implementation for an event-detail row, built around a DecryptImageView picture. It
 * maps the layout's views into eight slots and holds a detail state holder. It keeps cbSelect's
 * visibility in step with that holder's selectMode. Setters and field-change callbacks only set
 * dirty bits, and executeBindings consumes those bits in one pass that re-registers on selectMode
 * and updates the checkbox.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.valvodex.home.homeui.tuya.TuyaBaseEventDetailFragment;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.calverex.drawee.view.DecryptImageView;

/**
 * Shows cbSelect only while the holder's selectMode is true. A missing holder, or a null
 * selectMode, hides it.
 */
public class ItemTuyaEventDetailBindingImpl extends ItemTuyaEventDetailBinding {

    /**
     * Assigns slots 2 to 7 by view id. Slot 0 (itemLayout) and slot 1 (cbSelect) are absent here
     * and are filled by mapBindings from binding tags, which the constructor clears afterwards.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    // bit 0: selection state changed, bit 1: state holder set, bit 2: full rebind
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.tv_content, 2);
        viewIdMap.put(R.id.view9, 3);
        viewIdMap.put(R.id.status_view, 4);
        viewIdMap.put(R.id.tv_date_day, 5);
        viewIdMap.put(R.id.tv_time, 6);
        viewIdMap.put(R.id.iv_dev_pic, 7);
    }

    public ItemTuyaEventDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The array size of 8 covers slots 0 through 7, the highest slot being iv_dev_pic.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private ItemTuyaEventDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
          , (CheckBox) bindings[1]
          , (ConstraintLayout) bindings[0]
          , (DecryptImageView) bindings[7]
          , (TextView) bindings[2]
          , (TextView) bindings[5]
          , (TextView) bindings[6]
          , (TextView) bindings[4]
          );
        this.cbSelect.setTag(null);
        this.itemLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replacing the initial -1 with the full-rebind bit keeps hasPendingBindings true until
        // the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void setStateHolder(@Nullable TuyaBaseEventDetailFragment.EventDetailStateHolder holder) {
        this.stateHolder = holder;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // setVariable uses the same id, 22, for this holder.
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
                mDirtyFlags = 4;
            }

        requestRebind();

    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the selectMode registration made in executeBindings; every
                // other local field id is reported as unhandled.
                return onChangeState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(ObservableBoolean State, int fieldId) {
        // Only fieldId 0 sets bit 0 and returns true.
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
            // Reading and resetting the flags together under the lock keeps a concurrent change
            // from being lost: it lands in the new, zeroed flags for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean state = null;
        boolean stateGet = false;
        TuyaBaseEventDetailFragment.EventDetailStateHolder viewModelState = stateHolder;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelState != null) {
                    state = viewModelState.selectMode;
                }
                // This re-points field 0 at the holder's current selectMode, so replacing the
                // holder also replaces the observed value; a null state drops the registration.
                updateRegistration(0, state);

                if (state != null) {
                    stateGet = state.a;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after invalidateAll, flags equal 4, and 4 & 7 is nonzero, so the checkbox
            // is shown or hidden from selectMode on the very first pass.
            ViewBindingAdapter.setVisible(this.cbSelect, stateGet);
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (22 == variableId) {
            // Any non-null value that is not an EventDetailStateHolder throws ClassCastException
            // at this cast.
            setStateHolder((TuyaBaseEventDetailFragment.EventDetailStateHolder) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
