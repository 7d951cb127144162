/*
 * Data-binding implementation for a create-home screen that keeps an edit text in two-way sync
 * with a state holder's text State and applies a max length value to it. Setters and change
 * notices only set bits in dirtyFlags and request a rebind through s(). Later, e() takes and
 * clears those bits under the lock and pushes just the affected values into the edit text. Text
 * typed by the user flows back through editTextListener into the State, whose change notice
 * arrives in q and marks the text bit again.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.home.homeui.xm.viewmodel.stateholder.TextEditStateHolder;
import com.valvodex.home.mgrui.CreateHomeFragment;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;

public class FragmentCreateHomeBindingImpl extends FragmentCreateHomeBinding {
    @Nullable
    public static final SparseIntArray idToIndex = new SparseIntArray();
    public InverseBindingListener editTextListener = new InverseBindingListener() {
        @Override // androidx.databinding.InverseBindingListener
        public void onChange() {
            // Reads the edit text's current string and stores it into the holder's text State.
            // Nothing is stored when the holder or its State is null.
            String callbackArg1 = TextViewBindingAdapter.getTextString(FragmentCreateHomeBindingImpl.this.createHomeEdt);
            TextEditStateHolder fragmentStateHolde = FragmentCreateHomeBindingImpl.this.stateHolder;
            if (!(fragmentStateHolde == null)) {
                State<String> nameState = fragmentStateHolde.text;
                if (!(nameState == null)) {
                    nameState.set(callbackArg1);
                }
            }
        }
    };
    /**
     * The bits are: 1 when the text State changed, 2 when max length was set, 4 when the state
     * holder was set, and 8 for the initial bind. The field starts with all bits set and n()
     * resets it to 8 during construction.
     */
    public long dirtyFlags = -1;

    static {
        idToIndex.put(R.id.title_bar, 2);
        idToIndex.put(R.id.title_text3, 3);
        idToIndex.put(R.id.iv_help, 4);
        idToIndex.put(R.id.tv_xm_type, 5);
        idToIndex.put(R.id.tv_tuya_type, 6);
        idToIndex.put(R.id.subtitle_text2, 7);
        idToIndex.put(R.id.tv_error_tips, 8);
        idToIndex.put(R.id.tv_create, 9);
    }

    public FragmentCreateHomeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, idToIndex));
    }

    private FragmentCreateHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2, 4, 5, 6, 8 and 9 become the base class's views. Slots 3 and 7 are only read
        // into locals and are not kept.
        super(bindingComponent, root, (PowerfulRoundEditText) bindings[1], (ComToolBar) bindings[2], (ImageView) bindings[4], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[5]);
        TextView titleText = (TextView) bindings[3];
        TextView subtitleText = (TextView) bindings[7];
        this.createHomeEdt.setTag(null);
        ConstraintLayout rootView = (ConstraintLayout) bindings[0];
        rootView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        n();
    }

    @Override
    public final void setMaxLength(@Nullable Integer tabIndex) {
        this.tabIndex = tabIndex;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(14);
        super.s();
    }

    @Override
    public final void setStateHolder(@Nullable CreateHomeFragment.CreateHomeStateHolder stateHolder) {
        this.stateHolder = stateHolder;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(23);
        super.s();
    }

    @Override
    public final void e() {
        long dirtyFlagSet;
        int stringGetVisibility = 0;
        Integer tabIndex;
        TextEditStateHolder stateHolder;
        String nameString = null;

        synchronized(this) {
            dirtyFlagSet = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        tabIndex = this.tabIndex;
        stateHolder = this.stateHolder;
        // Mask 10 is 2|8 and gates max length; mask 13 is 1|4|8 and gates the text. For example,
        // after setMaxLength alone the flags are 2, so bool1 is true, bool2 is false, and only the
        // length is reapplied.
        boolean bool1 = (10 & dirtyFlagSet) != 0L;
        boolean bool2 = (13 & dirtyFlagSet) != 0L;
        if (bool1) {
            // safeUnbox turns a null Integer into 0.
            stringGetVisibility = ViewDataBinding.safeUnbox(tabIndex);
        }
        if (bool2) {
            State nameState;
            if (stateHolder != null) {
                nameState = stateHolder.text;
            } else {
                nameState = null;
            }
            // Registering the State in slot 0 routes its later change notices to q with
            // localFieldId 0. When there is no holder, null is registered and the slot is cleared.
            updateRegistration(0, nameState);
            if (nameState != null) {
                nameString = (String) nameState.get();
            }
        }
        if (bool1) {
            TextViewBindingAdapter.b(this.createHomeEdt, stringGetVisibility);
        }
        if (bool2) {
            TextViewBindingAdapter.c(this.createHomeEdt, nameString);
        }
        // The text listener is installed only on the initial bind (flag 8). It reads stateHolder
        // at call time, so a new holder needs no reinstall.
        if ((dirtyFlagSet & 8L) != 0L) {
            TextViewBindingAdapter.d(this.createHomeEdt, this.editTextListener);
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
            this.dirtyFlags = 8L;
        }
        super.s();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean z = true;
        if (14 == variableId) {
            setMaxLength((Integer) variable);
        }
        else if (23 == variableId) {
            setStateHolder((CreateHomeFragment.CreateHomeStateHolder) variable);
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
                return this.onChangeStateHoldernameText((State) object, fieldId);
            default:
                return variablesChangedOnBindingBase;
        }
    }

    private boolean onChangeStateHoldernameText(State<String> object, int fieldId) {
        boolean variablesChangedOnBindingBase = false;
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    // Only field id 0 marks the text dirty; other field ids report no change.
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return variablesChangedOnBindingBase;
        }
    }
}
