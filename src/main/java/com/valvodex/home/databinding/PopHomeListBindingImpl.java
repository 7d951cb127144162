/*
 * Implements the popup binding: the state holder's a field supplies the RecyclerView's items and
 * its b field the title text. Setting the holder, or a change in either observed field, sets a bit
 * in mDirtyFlags and requests a rebind; executeBindings takes and clears the bits under the lock
 * and updates only what they cover. Bits are 1 for the items field, 2 for the title field, 4 for a
 * new holder and 8 for a full invalidation.
 */
package com.valvodex.home.databinding;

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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.home.HomeFragment;
import com.valvodex.home.R;
import com.valvodex.modular.utils.bdadapter.RecycleViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;

import java.util.List;

public class PopHomeListBindingImpl extends PopHomeListBinding  {

    @Nullable
    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.divider, 3);
        viewIdToIndex.put(R.id.recyclerView, 4);
        viewIdToIndex.put(R.id.arrowIcon, 5);
        viewIdToIndex.put(R.id.closeIcon, 6);
        viewIdToIndex.put(R.id.action_container, 7);
        viewIdToIndex.put(R.id.titleText, 8);
    }

    public long mDirtyFlags = -1L;

    public PopHomeListBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills a 9-slot array from the tagged views and the ids in viewIdToIndex.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 9, null, viewIdToIndex));
    }

    private PopHomeListBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView,
                (View) bindings[3],
                (RecyclerView) bindings[2],
                (ImageView) bindings[6],
                (ImageView) bindings[5],
                (ConstraintLayout) bindings[7],
                (TextView) bindings[1]);

        recyclerView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        titleText.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is in both masks, 0xd and 0xe, so the next pass refreshes both the list and the
            // title.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = false;
        // Only variable id 10 is handled; other ids return false.
        if (10 == variableId) {
            setStateHolder((HomeFragment.BaseHomeStateHolder) variable);
            result = true;
        }
        return result;
    }

    @Override
    public final void setStateHolder(@Nullable HomeFragment.BaseHomeStateHolder stateHolder) {
        this.stateHolder = stateHolder;
        synchronized (this) {
            // Bit 4 makes the next pass re-read both fields from the new holder and register on
            // them.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final boolean q(int localFieldId, int i, Object o) {
        switch (localFieldId) {
            case 0: {
                State state = (State) o;
                if (i == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                State state = (State) o;
                if (i == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        List items = null;
        String title = null;
        HomeFragment.BaseHomeStateHolder stateHolder = this.stateHolder;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is items field, new holder or full invalidation. Example: a title change alone
            // sets bit 2, and 2 & 0xd is 0, so the list is left as it is.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField itemsState = null;
                if (stateHolder != null) {
                    itemsState = stateHolder.a;
                }
                updateRegistration(0, itemsState);
                if (itemsState != null) {
                    // The stored values are cast to List and String; a value of another type
                    // throws ClassCastException.
                    items = (List) itemsState.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField titleState = null;
                if (stateHolder != null) {
                    titleState = stateHolder.b;
                }
                updateRegistration(1, titleState);
                if (titleState != null) {
                    title = (String) titleState.get();
                }
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // With no holder or field, null items are passed on to the adapter.
            RecycleViewBindingAdapter.setItems(recyclerView, items);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null title from a missing holder or field is passed through unchanged.
            TextViewBindingAdapter.setText(titleText, title);
        }
    }
}
