/*
 * Binds a mode-selection sheet layout to a ModeSelSheetViewModel and feeds the list in the view
 * model's modeStates observable into the sheet's RecyclerView. Setting the view model, a change
 * reported by that observable, or invalidateAll each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the bits under the lock, re-reads modeStates,
 * re-registers it as observed field 0 and passes the list to RecycleViewBindingAdapter.setData.
 * All three bits share the 0x7 mask, so any one of them re-runs the whole read.
 */
package com.valvodex.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.devices.viewmodel.common.ModeSelSheetViewModel;
import com.valvodex.modular.utils.bdadapter.RecycleViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.calverex.sdk.home.R;

import java.util.List;

public class FragmentModeSeleteSheetBindingImpl extends FragmentModeSeleteSheetBinding {

    /**
     * Maps untagged view ids to binding slots 2 to 4. Slot 0 is the root ConstraintLayout and slot
     * 1 the RecyclerView; both are reached through their layout tags, which the constructor
     * clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.schedule_image1, 2);
        sViewsWithIds.put(R.id.sheet_title_tv, 3);
        sViewsWithIds.put(R.id.barrier, 4);
    }

    public FragmentModeSeleteSheetBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five slots, which is the highest slot index 4 plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentModeSeleteSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views; setRootTag then attaches this
        // binding to the root view.
        this.recyclerView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes a list even before a view
        // model is set. With no view model, setData receives null.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x4 on its own already selects every
                // binding through the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, because the field
            // starts at all ones and invalidateAll leaves 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 is the id that setViewModel passes to notifyPropertyChanged, so both must change
        // together; any other id returns false.
        if (22 == variableId) {
            setViewModel((ModeSelSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable ModeSelSheetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: right after construction the flags are 0x4, so this makes 0x6. Since 0x6 &
            // 0x7 is nonzero, the next pass re-reads modeStates from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the modeStates observable registered in executeBindings; the
                // cast expects it to be a State.
                return onChangeViewModelModeStates((State) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelModeStates(State ViewModelModeStates, int fieldId) {
        // Field id 0 means the observable changed as a whole; other ids leave the flags untouched
        // and return false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a change that arrives mid-bind sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Get the dirty flags and unset them after getting to handle asynchronous events coming during bind.
        ModeSelSheetViewModel viewModel = mViewModel;
        List viewModelModeStatesGet = null;
        ObservableField viewModelModeStates = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.modeStates
                    viewModelModeStates = viewModel.modeStates;
                }
                // Registration happens on every pass, so it moves to whichever field object the
                // current view model holds; swapping the view model also swaps what is observed.
                updateRegistration(0, viewModelModeStates);

                // A null view model or a null field leaves the list null.
                if (viewModelModeStates != null) {
                    // read viewModel.modeStates.get()
                    viewModelModeStatesGet = (List) viewModelModeStates.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            RecycleViewBindingAdapter.setData(this.recyclerView, viewModelModeStatesGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.modeStates
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
