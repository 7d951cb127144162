/*
 * Implements ItemSystemBinding. It finds the item's views once at construction and records which
 * inputs changed as bits in mDirtyFlags. executeBindings then copies only the affected values into
 * the views. Each of the following sets one bit and asks for a rebind: a setter, a change reported
 * for the watched editMode field, or invalidateAll. executeBindings reads and clears all the bits
 * under the same lock the writers use, so no change is lost.
 */
package com.valvodex.messgecenter.databinding;

import com.valvodex.messgecenter.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.messgecenter.FragmentMsgCenterSystem;
import com.valvodex.modular.http.bean.messagecenter.SystemDataContent;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;

public class ItemSystemBindingImpl extends ItemSystemBinding {

    /**
     * Maps two layout ids to slots 4 and 5 of the bindings array. These views are found by id,
     * while slots 0 to 3 come from binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * The bits are: 1 means the editMode field changed, 2 means stateHolder was set, 4 means
     * systemContent was set, and 8 means a full rebind. The constructor starts with -1, which has
     * every bit set.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_layout, 4);
        sViewsWithIds.put(R.id.content_text_831, 5);
    }

    public ItemSystemBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings runs before the private constructor, so the resolved views are ready to pass
        // to the superclass.
        this(view, bindingComponent, mapBindings(bindingComponent, view));
    }

    private ItemSystemBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (CheckBox) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        // These four views were located through their binding tags, so the tags are cleared once
        // the mapping is done. contentText was found by id and has no such tag.
        this.selectCheckBox.setTag(null);
        this.itemLayout.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        // Lets data binding find this binding later from the root view alone.
        view.setTag(R.id.dataBinding, this);
        // Replaces the -1 with 8 and schedules the first binding pass.
        invalidateAll();
    }

    private static Object[] mapBindings(DataBindingComponent bindingComponent, View view) {
        // Allocates six slots, indexes 0 to 5, which the constructor reads by index.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds);
        // the view at index 4 is only checked to be a LinearLayout
        LinearLayout layout = (LinearLayout) bindings[4];
        return bindings;
    }

    @Override
    public final void setSystemContent(@Nullable SystemDataContent systemDataContent) {
        this.systemContent = systemDataContent;
        synchronized (this) {
            // For example, if systemContent is the only input set, the flags become 4. In that
            // case 4&11 is 0 and 4&12 is 4, so only the text and checked state are rebound.
            this.mDirtyFlags |= 4L;
        }
        // Uses id 2, the same id that setVariable routes to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setStateHolder(@Nullable FragmentMsgCenterSystem.MsgCenterSystemStateHolder stateHolder) {
        this.stateHolder = stateHolder;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Uses id 23, which setVariable also uses for the state holder.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the bits inside the lock means that a setter running at the
            // same moment sets bits that survive until the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FragmentMsgCenterSystem.MsgCenterSystemStateHolder stateHolder = this.stateHolder;
        SystemDataContent systemContent = this.systemContent;
        boolean systemContent_isDeleteSelected = false;
        Boolean systemContent_deleteSelected = null;
        String systemContent_getContent = null;
        boolean stateHolderEditMode;

        // Mask 11 is 1|2|8. It matches when the editMode field changed, the holder was replaced,
        // or a full rebind was asked for.
        if ((dirtyFlags & 11) != 0) {
            ObservableField state_editMode;
            if (stateHolder != null) {
                state_editMode = stateHolder.editMode;
            } else {
                state_editMode = null;
            }
            // Points watched slot 0 at the current holder's editMode field. Later changes to that
            // field then arrive in q with localFieldId 0.
            updateRegistration(0, state_editMode);
            // safeUnbox turns a null holder or a null field value into false.
            stateHolderEditMode = ViewDataBinding.safeUnbox(state_editMode != null ? (Boolean) state_editMode.a : null);
        } else {
            stateHolderEditMode = false;
        }
        String systemContent_getTitle;
        // Mask 12 is 4|8. It matches only when systemContent was set or a full rebind was asked
        // for.
        if ((dirtyFlags & 12) != 0) {
            if (systemContent != null) {
                systemContent_getTitle = systemContent.getTitle();
                systemContent_getContent = systemContent.getContent();
                systemContent_deleteSelected = systemContent.isDeleteSelected();
            } else {
                systemContent_getContent = null;
                systemContent_getTitle = null;
            }
            // A null content item, or a null isDeleteSelected, unboxes to false, so the checkbox
            // is bound as unchecked.
            systemContent_isDeleteSelected = ViewDataBinding.safeUnbox(systemContent_deleteSelected);
        } else {
            systemContent_getTitle = null;
        }
        if ((dirtyFlags & 11) != 0) {
            ViewBindingAdapter.setVisible(this.selectCheckBox, stateHolderEditMode);
        }
        if ((dirtyFlags & 12) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, systemContent_isDeleteSelected);
            TextViewBindingAdapter.c(this.titleText, systemContent_getContent);
            TextViewBindingAdapter.c(this.timeText, systemContent_getTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the -1 set at construction, means a binding pass is
            // still pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than OR-ed. 8 matches both masks, so every view is
            // bound again.
            this.mDirtyFlags = 8L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        boolean found = false;
        if (localFieldId != 0) {
            return false;
        }
        State state = (State) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                found = true;
            }
        }
        return found;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        boolean result = true;
        if (23 == variableId) {
            setStateHolder((FragmentMsgCenterSystem.MsgCenterSystemStateHolder) object);
        } else if (2 == variableId) {
            setSystemContent((SystemDataContent) object);
        } else {
            result = false;
        }
        return result;
    }
}
