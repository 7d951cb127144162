/*
 * Binds textTitle to the format-progress value of a StorageStateHolder, redrawing it when the
 * holder is replaced or its progress field reports a change. Setters and change callbacks only
 * raise bits in mDirtyFlags under the object's lock. e() later takes and clears those bits in one
 * locked step and rebuilds the text from the current holder. The constructor tags the views, then
 * calls n() so that one flag is pending for the first e() pass even before any holder is set.
 */
package com.valvodex.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.devices.fragment.tuya.TuyaSdcardStorageFragment;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.CircleDownloadProgressBar;
import com.calverex.sdk.log.R;

public class LayoutTuyaSdcardFormatingBindingImpl extends LayoutTuyaSdcardFormatingBinding  {

    /**
     * The private constructor casts binding slot 2 to CircleDownloadProgressBar, so this entry
     * must stay on a view of that type.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 2);
    }

    public LayoutTuyaSdcardFormatingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Asks ViewDataBinding.p for a three-entry array; the private constructor reads indexes 0,
        // 1 and 2, so the count must cover index 2.
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private LayoutTuyaSdcardFormatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CircleDownloadProgressBar) bindings[2]
            , (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textTitle.setTag(null);
        // tag the root view with this binding
        root.setTag(R.id.dataBinding, this);
        // n() overwrites the all-ones starting value of mDirtyFlags with 0x4, so only the null
        // flag is pending after construction; 0x4 still falls inside the 0x7 mask that e() tests.
        n();
    }

    /**
     * Assigns 0x4 rather than OR-ing it, so earlier bits are dropped; e() treats any bit in 0x7
     * alike, so the text is still rebuilt.
     */
    @Override
    public final void n() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        s();
    }

    /**
     * Returns true whenever any dirty bit is set, reading the flags under the same lock the
     * setters use.
     */
    @Override
    public final boolean l() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 22 is accepted, and it is routed to setStorageStateHolder; any other id
     * returns false and changes nothing, and a non-null value of the wrong type under 22 throws
     * ClassCastException at the cast.
     */
    @Override
    public final boolean z(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setStorageStateHolder((TuyaSdcardStorageFragment.StorageStateHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The holder is stored before bit 0x2 is raised, so the next e() reads the new holder. Null is
     * allowed; e() then produces a null progress field and a null text.
     */
    @Override
    public final void setStorageStateHolder(@Nullable TuyaSdcardStorageFragment.StorageStateHolder StateHolder) {
        this.storageStateHolder = StateHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        s();
    }

    /**
     * Only local field 0 is handled, the index e() passes to B together with the progress field;
     * other indexes return false.
     */
    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateHolderFormatProgress((State) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 raises bit 0x1 and returns true; any other field id leaves the flags alone
     * and returns false.
     */
    private boolean onChangeStateHolderFormatProgress(State StateHolderFormatProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and clearing the flags in one locked step means a bit raised while the text is
     * rebuilt stays set for the next pass. Example: after setStorageStateHolder the flags are 0x2;
     * 0x2 & 0x7 is non-zero, so the holder's progress field is read and its value is written to
     * textTitle.
     */
    @Override
    public final void e() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String formatProgressGet = null;
        TuyaSdcardStorageFragment.StorageStateHolder stateHolder = storageStateHolder;
        ObservableField stateHolderFormatProgress = null;

        if ((dirtyFlags & 0x7L) != 0) {

                    boolean stateHolderJavaLangObjectNull = false;
                    stateHolderJavaLangObjectNull = (stateHolder) != (null);
                    if (stateHolderJavaLangObjectNull) {

                        stateHolderFormatProgress = stateHolder.getFormatProgress();
                    }

                    // Runs even when the holder is null, passing a null field under index 0, the
                    // same index q() checks.
                    B(0, stateHolderFormatProgress);

                    if (stateHolderFormatProgress != null) {
                        // The field's value is cast to String: null passes through, and any other
                        // type throws ClassCastException.
                        formatProgressGet = (String) stateHolderFormatProgress.a;
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.c(this.textTitle, formatProgressGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateHolder.formatProgress
        flag 1 (0x2L): stateHolder
        flag 2 (0x4L): null
    flag mapping end*/
}
