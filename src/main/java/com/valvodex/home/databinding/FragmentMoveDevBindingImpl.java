/*
 * Binds a MoveDevStateHolder to the move-device layout by handing its homeList value to
 * RecycleViewBindingAdapter.setList for homeListRv. q, setStateHolder and n each set their own bit
 * in dirtyFlags. e copies and clears the bits under the lock, then reloads the list whenever any
 * of them is set. z routes variable id 2 to setStateHolder.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.home.mgrui.MoveDevFragment;
import com.valvodex.modular.utils.bdadapter.RecycleViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.ComToolBar;

import java.util.List;

public class FragmentMoveDevBindingImpl extends FragmentMoveDevBinding {

    /**
     * Slots 0 and 1 are absent. Those are the root and homeListRv, whose tags the constructor
     * clears.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();

        viewIds.put(R.id.tool_bar4, 2);
        viewIds.put(R.id.tv_create, 3);
    }

    // values
    public long dirtyFlags = -1L;

    public FragmentMoveDevBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 4 slots for indexes 0 to 3; viewIds fills only 2 and 3.
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 4, null, viewIds));
    }

    private FragmentMoveDevBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the tv_create view, which is passed as titleText.
        super(bindingComponent, root, (RecyclerView)bindings[1], (ComToolBar)bindings[2], (TextView)bindings[3]);

        this.homeListRv.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.n();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {

        switch (localFieldId) {

            case 0:

                State state = (State) object;
                if (fieldId != 0) {
                    return false;
                }

                synchronized (this) {
                    dirtyFlags |= 1L;
                }

                return true;
        }

        return false;
    }


    @Override
    public final boolean l() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void n() {
        synchronized (this) {
            // Assigned, not ORed; bit 4 is inside the mask e tests, so the first pass binds the
            // list.
            dirtyFlags = 4L;
        }

        this.s();
    }

    @Override
    public final void e() {
        long dFlag;
        // Copying and clearing together keeps a bit set during the pass for the next one.
        synchronized (this) {
            dFlag = dirtyFlags;
            dirtyFlags = 0L;
        }

        MoveDevFragment.MoveDevStateHolder stateHolder = this.stateHolder;
        List homeList = null;

        // 7 covers all three bits, so any recorded change reloads the list. For example,
        // setStateHolder alone gives dFlag 2, and 2 & 7 is nonzero.
        if ((dFlag & 7) != 0) {

            ObservableField field = null;
            if (stateHolder != null) {
                field = stateHolder.homeList;
            }

            // Slot 0 is the local field whose changes q turns into bit 1.
            super.B(0, field);

            if (field != null) {
                homeList = (List) field.a;
            }
        }

        // batch finished
        if ((dFlag & 7) != 0) {
            // When the holder or its homeList field is null, setList receives null.
            RecycleViewBindingAdapter.setList(this.homeListRv, homeList);
        }

    }

    @Override
    public final boolean z(int variableId, @Nullable Object value) {

        boolean isVariable;
        if (2 == variableId) {

            isVariable = true;
            MoveDevFragment.MoveDevStateHolder stateHolder = (MoveDevFragment.MoveDevStateHolder) value;
            this.setStateHolder(stateHolder);

        } else {

            isVariable = false;
        }

        return isVariable;
    }

    @Override
    public final void setStateHolder(@Nullable MoveDevFragment.MoveDevStateHolder stateHolder) {

        // The holder is stored before bit 2 is set and property 2 is announced, then s is called.
        this.stateHolder = stateHolder;

        synchronized (this) {
            dirtyFlags |= 2;
        }

        super.notifyPropertyChanged(2);
        this.s();
    }
}
