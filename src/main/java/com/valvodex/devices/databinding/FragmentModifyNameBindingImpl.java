package com.valvodex.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.calverex.sdk.log.R;

/**
 * Pushes mTextResId into edContent; with nothing observed, only setTextResId or invalidateAll cause
 * a rebind.
 */
public class FragmentModifyNameBindingImpl extends FragmentModifyNameBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 8 for untagged views; slot 0 is the root layout and slot 1 edContent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.fragment_modify_name_v3, 3);
        sViewsWithIds.put(R.id.tv_overrun_reminder, 4);
        sViewsWithIds.put(R.id.fragment_modify_name_hint_text, 5);
        sViewsWithIds.put(R.id.name_container, 6);
        sViewsWithIds.put(R.id.rv_preset_name, 7);
        sViewsWithIds.put(R.id.tv_next, 8);
    }

    public FragmentModifyNameBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Nine slots in all; slot 3 is mapped but handed to no field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentModifyNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by position, so slot 6 becomes nameContainer and slot 7 rvPresetName;
        // reorder both sides together.
        super(bindingComponent, root
            , (PowerfulRoundEditText) bindings[1]
            , (RoundFrameLayout) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[7]
            , (ComToolBar) bindings[2]
            , (RoundTextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.edContent.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks all dirty so edContent is set once, with 0, even if no id is ever supplied.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only id 14; other ids return false.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setTextResId((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTextResId(@Nullable Integer TextResId) {
        this.mTextResId = TextResId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Nothing was registered, so no field change can request a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Get the dirty flags and unset them after getting to handle asynchronous events coming during bind.
        Integer textResId = mTextResId;
        int javaLangObjectNullableInt0 = 0;

        // Mask 0x3 covers textResId and invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null id becomes 0 here.
                javaLangObjectNullableInt0 = ViewDataBinding.safeUnbox(textResId);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Called on every dirty pass, with 0 when textResId is null.
            TextViewBindingAdapter.b(this.edContent, javaLangObjectNullableInt0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textResId
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
