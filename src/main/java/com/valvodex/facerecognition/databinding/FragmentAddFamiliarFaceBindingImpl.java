/*
 * Keeps the add-familiar-face views in step with an AddFamiliarFaceStateHolder. setHolder and the
 * observer callback q record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and refreshes only the views
 * whose inputs changed. Bit 0x1 is nameInput, 0x2 phoneInput, 0x4 saving, 0x8 the holder itself
 * and 0x10 a full refresh. Text typed into the nickname field flows back into holder.nameInput
 * through the inverse listener, so the name moves in both directions.
 */
package com.valvodex.facerecognition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.facerecognition.state.AddFamiliarFaceStateHolder;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.calverex.sdk.log.R;

public class FragmentAddFamiliarFaceBindingImpl extends FragmentAddFamiliarFaceBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x10.
     * Every read and write happens under synchronized(this), because observers and the rebind pass
     * may touch it from different threads.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ImageView mboundView2;
    public InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(etNickname);
            AddFamiliarFaceStateHolder holder = FragmentAddFamiliarFaceBindingImpl.this.holder;
            boolean holderNonNull = holder != null;
            if (holderNonNull) {
                State<String> nameInputStateObject = holder.nameInput;
                boolean nameInputStateObjectNonNull = nameInputStateObject != null;
                if (nameInputStateObjectNonNull) {
                    nameInputStateObject.set(textValue);
                }
            }
        }
    };

    public FragmentAddFamiliarFaceBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The slot count 5 covers the root (0), nickname field (1), image (2), submit button (3)
        // and toolbar (4). The private constructor casts each slot to a fixed view type, so this
        // order must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentAddFamiliarFaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.valvodex.modular.widget.edittext.PowerfulRoundEditText) bindings[1]
            , (com.flyco.roundview.RoundTextView) bindings[3]
            , (com.valvodex.modular.widget.ComToolBar) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.etNickname.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views show the holder's values before any change
        // has been observed.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x10 is part of every refresh mask and
                // already forces every view to update.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the full-refresh bit and any single field
            // bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 28 is accepted. Any other id returns false, which tells the caller that
        // this binding has no such variable.
        if (28 == variableId) {
            setHolder((com.valvodex.facerecognition.state.AddFamiliarFaceStateHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setHolder(@Nullable com.valvodex.facerecognition.state.AddFamiliarFaceStateHolder Holder) {
        // Bit 0x8 is part of every per-field mask, so a new or null holder makes all three
        // observed fields be read again and registered again.
        this.holder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeHolderNameInput((com.valvodex.modular.viewmodel.State) object, fieldId);
            case 1 :
                return onChangeHolderPhoneInput((com.valvodex.modular.viewmodel.State) object, fieldId);
            case 2 :
                return onChangeHolderSaving((com.valvodex.modular.viewmodel.State) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHolderNameInput(com.valvodex.modular.viewmodel.State HolderNameInput, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which requests a rebind; any other id
        // leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHolderPhoneInput(com.valvodex.modular.viewmodel.State HolderPhoneInput, int fieldId) {
        // Same rule as for nameInput, but sets bit 0x2 for phoneInput.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHolderSaving(com.valvodex.modular.viewmodel.State HolderSaving, int fieldId) {
        // Same rule again, setting bit 0x4 for saving.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while the views
        // update therefore sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String holderNameInputGet = null;
        String holderPhoneInputGet = null;
        Boolean holderSavingGetState = null;
        boolean holderSavingGet = false;
        ObservableField holderNameInput = null;
        ObservableField holderPhoneInput = null;
        ObservableField holderSaving = null;
        AddFamiliarFaceStateHolder holder = this.holder;

        // 0x1f is the union of all five bits; if none is set, no holder field is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is full refresh, holder and nameInput together. Example: only nameInput
            // changes, so the flags are 0x1. Then 0x1 & 0x19 is non-zero and this branch runs,
            // while 0x1 & 0x1a and 0x1 & 0x1c are zero, so the image and the button are left as
            // they are.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (holder != null) {
                        // read holder.nameInput
                        holderNameInput = holder.nameInput;
                    }
                    // Registering null when there is no holder or no nameInput removes any earlier
                    // observer on slot 0, so the old holder's field stops causing rebinds.
                    updateRegistration(0, holderNameInput);


                    if (holderNameInput != null) {
                        // read holder.nameInput.get()
                        holderNameInputGet = (String) holderNameInput.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (holder != null) {
                        // read holder.phoneInput
                        holderPhoneInput = holder.phoneInput;
                    }
                    // Slot 1 tracks phoneInput; it is re-registered on the same bits that re-read
                    // it.
                    updateRegistration(1, holderPhoneInput);


                    if (holderPhoneInput != null) {
                        // read holder.phoneInput.get()
                        holderPhoneInputGet = (String) holderPhoneInput.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (holder != null) {
                        // read holder.saving
                        holderSaving = holder.saving;
                    }
                    // Slot 2 tracks saving. Unboxing follows so that the button always gets a
                    // primitive boolean.
                    updateRegistration(2, holderSaving);


                    if (holderSaving != null) {
                        // read holder.saving.get()
                        holderSavingGetState = (Boolean) holderSaving.get();
                    }


                    // read safeUnbox(holder.saving.get())
                    holderSavingGet = ViewDataBinding.safeUnbox(holderSavingGetState);
            }
        }
        // Runs on the same mask that read holderNameInputGet, so the text is never set from a
        // value that was not read in this pass.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.etNickname, holderNameInputGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The inverse listener is passed with the nickname field only on the full-refresh bit
            // 0x10, which the constructor's invalidateAll sets for the first pass.
            TextViewBindingAdapter.d(this.etNickname, nameInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The string held in phoneInput is the value given to loadImage for the slot-2 image.
            ImageViewBindingAdapter.loadImage(this.mboundView2, holderPhoneInputGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The button's enabled state equals the saving value after safeUnbox, so a null
            // holder, a null saving field or a null value all give false.
            this.submitButton.setEnabled(holderSavingGet);
        }
    }
}
