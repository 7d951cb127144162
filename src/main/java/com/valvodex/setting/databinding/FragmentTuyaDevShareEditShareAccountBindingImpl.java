/*
 * Binds the edit-account layout in both directions. The holder's hintState fills the edit text,
 * and editTextChangeListener writes typing back into it. errorState sets the tip text and its
 * visibility. Dirty bits are 0x1 errorState, 0x2 hintState, 0x4 holder and 0x8 invalidate-all;
 * executeBindings also sets 0x10 or 0x20 on its local copy to record the emptiness test. Mask 0xd
 * selects the error group and 0xe the hint group, so a change to one observable re-reads only its
 * own group.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareEditShareAccountFrg;

public class FragmentTuyaDevShareEditShareAccountBindingImpl extends FragmentTuyaDevShareEditShareAccountBinding  {

    /**
     * Listed ids fill slots 3 to 5. Slots 0 to 2 hold the root, the edit text and the tip text,
     * whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dev_share_edit_toolbar, 3);
        sViewsWithIds.put(R.id.subtitle_text2, 4);
        sViewsWithIds.put(R.id.action_text, 5);
    }
    // writes the edit text's content back into stateHolder.hintState
    public InverseBindingListener editTextChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // When the holder or its hintState is null, the typed text is read and then discarded.
            String text = TextViewBindingAdapter.getTextString(editText);
            TuyaDevShareEditShareAccountFrg.TuyaDevShareEditAccountStateHolder holder = stateHolder;
            if (holder != null) {
                State<String> hintState = holder.hintState;
                if (hintState != null) {
                    hintState.set(text);
                }
            }
        }
    };

    public FragmentTuyaDevShareEditShareAccountBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 6 is the array length, covering slots 0 to 5.
        this(root, bindingComponent,  mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentTuyaDevShareEditShareAccountBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The parent receives slot 2 (tip text), 5 (action_text as the confirm text), 3 (toolbar)
        // and 1 (edit text), then the component last, matching its parameter order.
        super(root
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (ComToolBar) bindings[3]
            , (PowerfulRoundEditText) bindings[1]
            , bindingComponent
            );
        // subtitle_text2 at slot 4 is read into a local only and not kept.
        TextView textView = (TextView) bindings[4];
        this.editText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tipText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x8 sets up the first pass, including attaching the inverse listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes the 0xf, 0xd, 0xe and 0x8 tests, so one call re-reads both
                // groups and re-attaches the listener.
                mDirtyFlags = 0x8L;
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
        // Only id 23 is accepted; other ids return false and change nothing.
        if (23 == variableId) {
            setStateHolder((TuyaDevShareEditShareAccountFrg.TuyaDevShareEditAccountStateHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStateHolder(@Nullable TuyaDevShareEditShareAccountFrg.TuyaDevShareEditAccountStateHolder StateHolder) {
        this.stateHolder = StateHolder;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new holder refreshes the tip text and the edit
            // text together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public boolean q(int localFieldId, int fieldId, Object object) {
        // Slot numbers match the updateRegistration calls: 0 for errorState, 1 for hintState.
        switch (localFieldId) {
            case 0 :
                return onChangeStateHolderErrorState((State) object, fieldId);
            case 1 :
                return onChangeStateHolderHintState((State) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateHolderErrorState(State StateHolderErrorState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateHolderHintState(State StateHolderHintState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock keeps changes made during binding for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tipTextVISIBLEstateHolderErrorStateIsEmptyTipTextVISIBLEINVISIBLE = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxStateHolderHintState = null;
        State stateHolderHintState = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxStateHolderErrorState1 = null;
        State stateHolderErrorState = null;
        TuyaDevShareEditShareAccountFrg.TuyaDevShareEditAccountStateHolder stateHolder = this.stateHolder;
        boolean stateHolderErrorStateIsEmpty = false;

        // 0xf is the union of the four input bits; 0x10 and 0x20 are never set at this point.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8: an errorState change, a new holder or invalidate-all. A
            // hintState change alone (0x2) skips this group.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (stateHolder != null) {
                        // read stateHolder.errorState
                        stateHolderErrorState = stateHolder.errorState;
                    }
                    // Re-registering slot 0 follows the current holder's errorState, or drops the
                    // listener when it is null.
                    updateRegistration(0, stateHolderErrorState);


                    // read stateHolder.errorState.get()
                    androidxDatabindingViewDataBindingSafeUnboxStateHolderErrorState1 = (stateHolderErrorState != null) ? (java.lang.String) stateHolderErrorState.get() : null;
                    // read TextUtils.isEmpty(stateHolder.errorState.get())
                    stateHolderErrorStateIsEmpty = TextUtils.isEmpty(androidxDatabindingViewDataBindingSafeUnboxStateHolderErrorState1);
                // 0x20 (empty) or 0x10 (not empty) is added to the local copy only and never
                // written back to mDirtyFlags.
                if((dirtyFlags & 0xdL) != 0) {
                    if(stateHolderErrorStateIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read TextUtils.isEmpty(stateHolder.errorState.get()) ? View.INVISIBLE : View.VISIBLE
                    tipTextVISIBLEstateHolderErrorStateIsEmptyTipTextVISIBLEINVISIBLE = ((stateHolderErrorStateIsEmpty) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            // 0xe is 0x2, 0x4 and 0x8, so an errorState change alone (0x1) leaves the edit text
            // untouched.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (stateHolder != null) {
                        // read stateHolder.hintState
                        stateHolderHintState = stateHolder.hintState;
                    }
                    // Slot 1 follows the current hintState, or drops the listener when the holder
                    // or field is null.
                    updateRegistration(1, stateHolderHintState);


                    // read stateHolder.hintState.get()
                    androidxDatabindingViewDataBindingSafeUnboxStateHolderHintState = (stateHolderHintState != null) ? (java.lang.String) stateHolderHintState.get() : null;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.c(this.editText, androidxDatabindingViewDataBindingSafeUnboxStateHolderHintState);
        }
        // Runs only when 0x8 is set, which invalidateAll does. Replacing the holder (0x4) does not
        // reach this call.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.d(this.editText, this.editTextChangeListener);
        }
        // Example: errorState null or "" makes isEmpty true, so the tip becomes INVISIBLE and
        // still keeps its space; "bad" makes it VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.c(this.tipText, androidxDatabindingViewDataBindingSafeUnboxStateHolderErrorState1);
            this.tipText.setVisibility(tipTextVISIBLEstateHolderErrorStateIsEmptyTipTextVISIBLEINVISIBLE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateHolder.errorState
        flag 1 (0x2L): stateHolder.hintState
        flag 2 (0x4L): stateHolder
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): TextUtils.isEmpty(stateHolder.errorState.get()) is false
        flag 5 (0x20L): TextUtils.isEmpty(stateHolder.errorState.get()) is true
    flag mapping end*/
}
