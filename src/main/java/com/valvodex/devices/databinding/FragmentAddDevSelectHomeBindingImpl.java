/*
 * Keeps the select-home screen's back image, home list, subtitle and next button in step with a
 * state holder. Setting the holder, or a change that q() reports in its homeList or homeId State,
 * sets a bit in mDirtyFlags; e() then reads and clears those bits and updates only the views the
 * set bits select. Bit 0x1 follows homeList, 0x2 homeId, 0x4 the holder itself, and 0x8 is the bit
 * n() sets to force a full pass. The list decides the back image and subtitle visibility and the
 * RecyclerView items, while homeId decides whether the next button is enabled. Every flag update
 * runs under this object's lock, so the read-and-clear in e() sees a consistent set.
 */
package com.valvodex.devices.databinding;

import android.text.TextUtils;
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

import com.valvodex.devices.fragment.adddev.SelectAddDevHomeFragment;
import com.valvodex.modular.utils.bdadapter.RecycleViewBindingAdapter;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;
import com.flyco.roundview.RoundTextView;
import com.calverex.sdk.log.R;

import java.util.List;

public class FragmentAddDevSelectHomeBindingImpl extends FragmentAddDevSelectHomeBinding {

    /**
     * Maps the view ids that carry no binding expression to their slots in the 11-slot bindings
     * array. Slots 0 to 4 hold the views with expressions, so they are not listed here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.add_dev_select_home_v6, 6);
        sViewsWithIds.put(R.id.add_dev_select_home_v7, 7);
        sViewsWithIds.put(R.id.add_dev_select_home_divider, 8);
        sViewsWithIds.put(R.id.add_dev_select_home_title_text, 9);
        sViewsWithIds.put(R.id.loading, 10);
    }

    public FragmentAddDevSelectHomeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // the layout's views are collected into the bindings array before the super call
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentAddDevSelectHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each cast index must match the layout's slot order; for example, toolbar is slot 5 in
        // sViewsWithIds and loading is slot 10.
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (LoadingContainerView) bindings[10]
            , (RecyclerView) bindings[1]
            , (ComToolBar) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (RoundTextView) bindings[4]
            , (View) bindings[8]
            );
        // The five views that carry expressions, slots 0 to 4, have their tags cleared once they
        // are held in fields.
        this.backImage.setTag(null);
        this.selectHomeRv.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.nextButton.setTag(null);
        this.subtitleText.setTag(null);
        // Registers this binding on the root under the dataBinding id, so a later lookup of that
        // tag on the root returns this instance.
        root.setTag(R.id.dataBinding, this);
        // n() sets the full-pass bit, so the first pass through e() fills every view.
        n();
    }

    @Override
    public final void n() {
        synchronized(this) {
                // Assigns 0x8 rather than ORing it, which drops pending bits, but 0x8 lies in both
                // the 0xd and 0xe masks in e(), so every view is still refreshed.
                mDirtyFlags = 0x8L;
        }
        s();
    }

    @Override
    public final boolean l() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a pass through e() is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean z(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 22, the same id that setStateHolder passes to notifyPropertyChanged, is
        // accepted; any other id returns false so the caller knows it was not set.
        if (22 == variableId) {
            setStateHolder((SelectAddDevHomeFragment.SelectAddDevHomeStateHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setStateHolder(@Nullable SelectAddDevHomeFragment.SelectAddDevHomeStateHolder Stateholder) {
        // A null holder is stored as well; e() then treats the list as empty and homeId as empty.
        this.mStateHolder = Stateholder;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new holder refreshes the list views and the
            // next button.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        s();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        // localFieldId 0 is the homeList State and 1 is the homeId State, matching the first
        // argument of the B calls in e(); any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateholderHomeList((State) object, fieldId);
            case 1 :
                return onChangeStateholderHomeId((State) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateholderHomeList(State StateholderHomeList, int fieldId) {
        // Only fieldId 0 counts as a change; other field ids leave the flags alone and return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateholderHomeId(State StateholderHomeId, int fieldId) {
        // The same rule as for homeList, but it sets bit 0x2, so only the next-button branch of
        // e() runs for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void e() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectAddDevHomeFragment.SelectAddDevHomeStateHolder stateholder = mStateHolder;
        ObservableField stateholderHomeList = null;
        ObservableField stateholderHomeId = null;
        List stateholderHomeListValue = null;
        boolean stateholderHomeListEmpty = false;
        boolean stateholderHomeIdNotEmpty = false;

        // 0xf covers all four bits; with none set, nothing is read and no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is bits 0x1, 0x4 and 0x8: a homeList change, a new holder or a full pass. A
            // homeId change alone (0x2) skips this branch.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (stateholder != null) {
                        // read stateholder.homeList
                        stateholderHomeList = stateholder.getHomeList();
                    }
                B(0, stateholderHomeList);


                if (stateholderHomeList != null) {
                    // read stateholder.homeList.a
                    stateholderHomeListValue = (List) stateholderHomeList.a;
                }

                // read stateholder.homeList.a.size() <= 0
                stateholderHomeListEmpty = (stateholderHomeListValue != null ? stateholderHomeListValue.size() : 0) <= 0;
            }
            // 0xe is bits 0x2, 0x4 and 0x8, so a homeList change alone (0x1) leaves the next
            // button untouched.
            if ((dirtyFlags & 0xeL) != 0) {

                if (stateholder != null) {
                    // read stateholder.homeId
                    stateholderHomeId = stateholder.getHomeId();
                }
                B(1, stateholderHomeId);

                // read !TextUtils.isEmpty(stateholder.homeId.a)
                stateholderHomeIdNotEmpty = !TextUtils.isEmpty(stateholderHomeId != null ? (String) stateholderHomeId.a : null);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The back image and subtitle get the same empty flag, so their visibility changes
            // together. The RecyclerView receives the list as read, which may be null.
            ViewBindingAdapter.setVisible(this.backImage, stateholderHomeListEmpty);
            RecycleViewBindingAdapter.setItems(this.selectHomeRv, stateholderHomeListValue);
            ViewBindingAdapter.setVisible(this.subtitleText, stateholderHomeListEmpty);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindingAdapter.setEnabled(this.nextButton, stateholderHomeIdNotEmpty);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateholder.homeList
        flag 1 (0x2L): stateholder.homeId
        flag 2 (0x4L): stateholder
        flag 3 (0x8L): null
    flag mapping end*/
}
