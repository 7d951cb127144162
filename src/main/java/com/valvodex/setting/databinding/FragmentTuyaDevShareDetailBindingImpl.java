/*
 * Maps the detail layout into a nine-slot view array and keeps tvRemove in step with the negated
 * sharing flag of the state holder. It uses a three-bit dirty mask: 0x1 when sharing changes, 0x2
 * when the holder is replaced, 0x4 for invalidate-all. executeBindings takes the mask under the
 * lock, re-registers sharing in slot 0, inverts its unboxed value and passes the result to
 * ViewBindingAdapter.bindBoolean for tvRemove.
 */
package com.valvodex.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareDetailFragment;
import com.valvodex.setting.viewmodel.state.DevShareDetailStateHolder;
import com.drake.brv.PageRefreshLayout;
import com.calverex.sdk.log.R;

public class FragmentTuyaDevShareDetailBindingImpl extends FragmentTuyaDevShareDetailBinding {

    /**
     * Listed ids fill slots 2 to 8 of the bindings array. Slots 0 and 1 are tag-cleared in the
     * constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_layout, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.tip_text, 4);
        sViewsWithIds.put(R.id.iv_more, 5);
        sViewsWithIds.put(R.id.iv_edit, 6);
        sViewsWithIds.put(R.id.iv_delete, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
    }

    public FragmentTuyaDevShareDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 9 is the array length, covering slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentTuyaDevShareDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots 7, 8, 5, 6, 3 and 1 in its order: page, list, add, edit, back,
        // remove. A cast that does not match the view in that slot throws ClassCastException.
        super(bindingComponent, root
            , (PageRefreshLayout) bindings[7]
            , (RecyclerView) bindings[8]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            );
        // avatarLayout and tipText are read into locals only and are not kept on the binding.
        ConstraintLayout avatarLayout = (ConstraintLayout) bindings[2];
        TextView tipText = (TextView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvRemove.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x4 alone drives a full first pass, since executeBindings acts on any bit in 0x7.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 23 is accepted; any other id returns false without touching the binding.
        if (23 == variableId) {
            setStateHolder((TuyaDevShareDetailFragment.TuyaDevShareDetailStateHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStateHolder(@Nullable TuyaDevShareDetailFragment.TuyaDevShareDetailStateHolder StateHolder) {
        // Writes the public stateHolder field declared in the parent class. Null is accepted and
        // binds as not sharing.
        this.stateHolder = StateHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public boolean q(int localFieldId, int fieldId, Object object) {
        // Only slot 0, the sharing observable, is ever registered, so other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateHolderSharing((State) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateHolderSharing(State StateHolderSharing, int fieldId) {
        // Only field id 0 marks sharing dirty; other ids schedule no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means a change during binding sets new bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxStateHolderSharingBooleanFalse = false;
        java.lang.Boolean stateHolderSharing = null;
        ObservableField stateHolderSharing1 = null;
        DevShareDetailStateHolder stateHolder = this.stateHolder;

        // 0x7 joins sharing, holder and invalidate-all, so any of them re-reads the flag.
        if ((dirtyFlags & 0x7L) != 0) {



                if (stateHolder != null) {
                    // read stateHolder.sharing
                    stateHolderSharing1 = stateHolder.sharing;
                }
                // Re-registering slot 0 moves the listener to the current holder's observable, or
                // drops it when the value is null.
                updateRegistration(0, stateHolderSharing1);


                if (stateHolderSharing1 != null) {
                    // read stateHolder.sharing.get()
                    stateHolderSharing = (java.lang.Boolean) stateHolderSharing1.get();
                }


            // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(stateHolder.sharing.get()))
            androidxDatabindingViewDataBindingSafeUnboxStateHolderSharingBooleanFalse = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(stateHolderSharing));
        }
        // Example: sharing true unboxes to true and is negated to false for tvRemove; a null
        // holder or null value unboxes to false and becomes true.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.bindBoolean(this.tvRemove, androidxDatabindingViewDataBindingSafeUnboxStateHolderSharingBooleanFalse);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateHolder.sharing
        flag 1 (0x2L): stateHolder
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
