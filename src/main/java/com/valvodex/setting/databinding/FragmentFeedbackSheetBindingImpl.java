/*
 * Maps the inflated feedback sheet into a five-slot view array, then keeps the confirm button in
 * step with a boolean observable on the state holder. Changes arrive two ways: setStateHolder sets
 * bit 0x2, and q sets bit 0x1 when the registered observable reports field 0. Both then request a
 * rebind. executeBindings takes and clears the dirty mask under the object lock, re-registers the
 * observable, reads its value and applies the colour and enabled state. Every read and write of
 * mDirtyFlags here happens inside synchronized(this).
 */
package com.valvodex.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calverex.smart.bizbundle.initializer.R;

/**
 * Binds the feedback sheet layout. Its only bound value is stateHolder.sheetItemSelected, which
 * sets the subtitle's text colour and enabled state.
 */
public class FragmentFeedbackSheetBindingImpl extends FragmentFeedbackSheetBinding {

    /**
     * Ids listed here fill slots 2 to 4 of the bindings array. Slots 0 and 1 are not listed; the
     * constructor clears the tags of the views in those slots.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cancel_tv, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    public FragmentFeedbackSheetBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The 5 is the array length, giving the slots 0 to 4 that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentFeedbackSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in its parameter order: 2 (cancel_tv), 1, 0 (the root layout), 4
        // (recycler_view), 3 (title_tv). Each cast must match the view in that slot or a
        // ClassCastException is thrown.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.btnConfirm.setTag(null);
        this.sheetLayout.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets the binding be found again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // Setting 0x4 alone is enough for a full first pass, because executeBindings acts on any
        // bit inside 0x7.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces pending 0x1 or 0x2 bits, and nothing is
                // lost because 0x4 re-reads everything.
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
        // Only id 22, the id that setStateHolder also passes to notifyPropertyChanged, is
        // accepted. Any other id returns false and changes nothing.
        if (22 == variableId) {
            setStateHolder((com.valvodex.setting.viewmodel.state.FeedBackStateHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStateHolder(@Nullable com.valvodex.setting.viewmodel.state.FeedBackStateHolder StateHolder) {
        this.mStateHolder = StateHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public boolean q(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the sheetItemSelected registration made in executeBindings. Other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateHolderNetworkAvailable((com.valvodex.modular.viewmodel.State) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateHolderNetworkAvailable(com.valvodex.modular.viewmodel.State StateHolderNetworkAvailable, int fieldId) {
        // Only field id 0 marks the value dirty. Other field ids return false and schedule no
        // rebind.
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
            // The mask is copied and zeroed under the lock. A change that lands while binding runs
            // sets fresh bits for the next pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxStateHolderNetworkAvailable = false;
        java.lang.Boolean stateHolderNetworkAvailable = null;
        com.valvodex.setting.viewmodel.state.FeedBackStateHolder stateHolder = mStateHolder;
        com.valvodex.modular.viewmodel.State stateHolderNetworkAvailable1 = null;

        // 0x7 is the union of the observable (0x1), the holder (0x2) and invalidate-all (0x4), so
        // any of them re-reads the value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (stateHolder != null) {
                    // read stateHolder.sheetItemSelected
                    stateHolderNetworkAvailable1 = stateHolder.sheetItemSelected;
                }
                // Registering slot 0 with the current observable moves the listener off a replaced
                // holder's observable, or drops it when the value is null.
                updateRegistration(0, stateHolderNetworkAvailable1);


                if (stateHolderNetworkAvailable1 != null) {
                    // read stateHolder.sheetItemSelected.get()
                    stateHolderNetworkAvailable = (java.lang.Boolean) stateHolderNetworkAvailable1.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(stateHolder.sheetItemSelected.get())
                androidxDatabindingViewDataBindingSafeUnboxStateHolderNetworkAvailable = androidx.databinding.ViewDataBinding.safeUnbox(stateHolderNetworkAvailable);
        }
        // Example: a null holder leaves stateHolderNetworkAvailable null, safeUnbox gives false,
        // and the button gets sheet_text_disabled and is disabled; a true value gives
        // dark_mode_text and enables it.
        if ((dirtyFlags & 0x7L) != 0) {
            int enabledColor = ViewDataBinding.j(R.color.dark_mode_text, this.btnConfirm);
            int disabledColor = ViewDataBinding.j(R.color.sheet_text_disabled, this.btnConfirm);
            this.btnConfirm.setTextColor(!androidxDatabindingViewDataBindingSafeUnboxStateHolderNetworkAvailable ? disabledColor : enabledColor);
            this.btnConfirm.setEnabled(androidxDatabindingViewDataBindingSafeUnboxStateHolderNetworkAvailable);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateHolder.sheetItemSelected
        flag 1 (0x2L): stateHolder
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
