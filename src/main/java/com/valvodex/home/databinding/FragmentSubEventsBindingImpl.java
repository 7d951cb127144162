/*
 * Binds the sub-events layout to a SubEventStateHolder. The holder's toggleState drives
 * rootLayout's visibility, and its flagState drives divider, backImage and emptyLayout. Setting
 * the holder, or a change to either observed field, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears every bit under the lock, and recomputes only the
 * groups whose bits are set. The constructor pulls each view out of the inflated tree by slot
 * index, hands the views to the base class, and ends with invalidateAll so the first pass binds
 * everything.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.modular.utils.SubEventStateHolder;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.drake.brv.PageRefreshLayout;
import com.drarivex.lib.EasyPullLayout;

public class FragmentSubEventsBindingImpl extends FragmentSubEventsBinding {

    /**
     * Maps the ids of views that carry no binding expression to their slots in the array that
     * mapBindings fills. Slots 0 to 4 hold the views that do carry expressions, so these start at
     * 5.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 0x1 flagState, 0x2 toggleState, 0x8 stateHolder, 0x10 rebind all
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.subtitle_text, 5);
        sViewsWithIds.put(R.id.value_view, 6);
        sViewsWithIds.put(R.id.title_text2, 7);
        sViewsWithIds.put(R.id.share_image, 8);
        sViewsWithIds.put(R.id.pull_layout, 9);
        sViewsWithIds.put(R.id.filter_list, 10);
        sViewsWithIds.put(R.id.more_image, 11);
        sViewsWithIds.put(R.id.top_filter_rv, 12);
        sViewsWithIds.put(R.id.refresh_layout2, 13);
        sViewsWithIds.put(R.id.rv_events, 14);
    }

    /**
     * Builds the 15-slot bindings array (indexes 0 to 14) from the inflated root, then delegates
     * to the private constructor.
     */
    public FragmentSubEventsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private FragmentSubEventsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in that slot; a layout that puts a different view
        // type there fails here with ClassCastException.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[4]
            , (PageRefreshLayout) bindings[13]
            , (ImageView) bindings[2]
            , (ImageView) bindings[8]
            , (ImageView) bindings[11]
            , (ConstraintLayout) bindings[1]
            , (EasyPullLayout) bindings[9]
            , (RecyclerView) bindings[14]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[12]
            );
        // Clears the tags that mapBindings used to find the expression-bound views.
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.backImage.setTag(null);
        this.emptyLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        // No variable is set yet, so this first pass binds every view from a null holder.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setStateHolder((SubEventStateHolder) variable);
        }
        else if (7 == variableId) {
            // loading has no bound views in this layout
            Boolean loading = (Boolean) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setStateHolder(@Nullable SubEventStateHolder StateHolder) {
        this.stateHolder = StateHolder;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateHolderFlagState((State) object, fieldId);
            case 1 :
                return onChangeStateHolderToggleState((State) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateHolderFlagState(State StateHolderFlagState, int fieldId) {
        // fieldId 0 means the observable as a whole changed; a change to any other property is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateHolderToggleState(State StateHolderToggleState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        Boolean androidxDatabindingViewDataBindingSafeUnboxStateHolderToggleStateA = null;
        ObservableField stateHolderFlagState = null;
        ObservableField stateHolderToggleState = null;
        SubEventStateHolder stateHolder = this.stateHolder;
        Boolean androidxDatabindingViewDataBindingSafeUnboxStateHolderFlagStateA = null;
        boolean androidxDatabindingViewDataBindingUnboxStateHolderFlagStateAEmptyLayoutVisibilityVISIBLEEmptyLayoutVisibilityGONE = false;
        boolean androidxDatabindingViewDataBindingUnboxStateHolderFlagStateADividerVisibilityGONEDividerVisibilityVISIBLE = false;

        // 0x1b is the union of both masks; when it gives zero, none of the reads below are needed.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (stateHolder != null) {
                        // read stateHolder.flagState
                        stateHolderFlagState = stateHolder.flagState;
                    }
                    // Re-registers slot 0 on the current field and drops any earlier registration,
                    // so a later change to this field reaches q with localFieldId 0.
                    updateRegistration(0, stateHolderFlagState);


                    if (stateHolderFlagState != null) {
                        // read stateHolder.flagState value
                        androidxDatabindingViewDataBindingSafeUnboxStateHolderFlagStateA = (Boolean) stateHolderFlagState.get();
                    }
                // safeUnbox turns a null holder, field or value into false. With the flag true,
                // divider's input is true and the input for backImage and emptyLayout is false.
                // With the flag false or null, it is the reverse.
                androidxDatabindingViewDataBindingUnboxStateHolderFlagStateADividerVisibilityGONEDividerVisibilityVISIBLE = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxStateHolderFlagStateA);
                androidxDatabindingViewDataBindingUnboxStateHolderFlagStateAEmptyLayoutVisibilityVISIBLEEmptyLayoutVisibilityGONE = ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingUnboxStateHolderFlagStateADividerVisibilityGONEDividerVisibilityVISIBLE);
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                    if (stateHolder != null) {
                        // read stateHolder.toggleState
                        stateHolderToggleState = stateHolder.toggleState;
                    }
                    // Same re-registration for slot 1, so toggleState changes reach q with
                    // localFieldId 1.
                    updateRegistration(1, stateHolderToggleState);


                    if (stateHolderToggleState != null) {
                        // read stateHolder.toggleState value
                        androidxDatabindingViewDataBindingSafeUnboxStateHolderToggleStateA = (Boolean) stateHolderToggleState.get();
                    }
                // A missing holder, field or value becomes false here before it reaches
                // rootLayout.
                androidxDatabindingViewDataBindingSafeUnboxStateHolderToggleStateA = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxStateHolderToggleStateA);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindingAdapter.visibleOrGone(this.rootLayout, androidxDatabindingViewDataBindingSafeUnboxStateHolderToggleStateA);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // divider takes the flag itself, while backImage and emptyLayout take its negation.
            // emptyLayout goes through visibleOrInvisible rather than visibleOrGone.
            ViewBindingAdapter.visibleOrGone(this.divider, androidxDatabindingViewDataBindingUnboxStateHolderFlagStateADividerVisibilityGONEDividerVisibilityVISIBLE);
            ViewBindingAdapter.visibleOrGone(this.backImage, androidxDatabindingViewDataBindingUnboxStateHolderFlagStateAEmptyLayoutVisibilityVISIBLEEmptyLayoutVisibilityGONE);
            ViewBindingAdapter.visibleOrInvisible(this.emptyLayout, androidxDatabindingViewDataBindingUnboxStateHolderFlagStateAEmptyLayoutVisibilityVISIBLEEmptyLayoutVisibilityGONE);
        }
    }

    @Override
    public final void packUp() {}
}
