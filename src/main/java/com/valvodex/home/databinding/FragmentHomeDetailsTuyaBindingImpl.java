/*
 * Binds the views of the fragment_home_details_tuya layout to a
 * TuyaHomeDetailFragment.HomeDetailsStateHolder. It uses fifteen view slots and four included rows
 * linked to this binding, and setStateHolder and q set bits in mDirtyFlags that e() takes and
 * clears. e() rereads only the holder values whose masks match the taken bits. It pushes them into
 * the rows' titles and subtitles, the member RecyclerView and titleText, then runs each row's own
 * bindings. l() reports pending work here or in any row, and n() forces a full rebind.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.home.mgrui.tuya.TuyaHomeDetailFragment;
import com.valvodex.modular.utils.bdadapter.RecycleViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.ComToolBar;

import java.util.List;

public class FragmentHomeDetailsTuyaBindingImpl extends FragmentHomeDetailsTuyaBinding {

    /**
     * 15 matches the count handed to ViewDataBinding.p below. Slot 0 is the root, 1 the row
     * container, 3 the list, 4–7 the rows, and 8–14 come from the ids listed next.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // the four detail rows inside view 1 are included item layouts
        sIncludes.a(1, new int[] {4, 5, 6, 7}, new int[] {R.layout.item_home_details, R.layout.item_home_details, R.layout.item_home_details, R.layout.item_home_details}, new String[] {"item_home_details", "item_home_details", "item_home_details", "item_home_details"});
        // These seven ids fill slots 8–14, and unlike slots 0–3, none of these views has its tag
        // cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 8);
        sViewsWithIds.put(R.id.iv_help, 9);
        sViewsWithIds.put(R.id.card_view, 10);
        sViewsWithIds.put(R.id.content2, 11);
        sViewsWithIds.put(R.id.divider2, 12);
        sViewsWithIds.put(R.id.price_text, 13);
        sViewsWithIds.put(R.id.title_view2, 14);
    }

    /**
     * The private constructor casts fixed indexes of the array returned for these arguments, and
     * every index it reads must stay below 15, the size passed here.
     */
    public FragmentHomeDetailsTuyaBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentHomeDetailsTuyaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 13 and 14 go to priceText and timeText, slot 2 to titleText and slot 12 to
        // divider, following the base constructor's parameter order.
        // Row fields skip slot order: homeDetailsDevCount is slot 6, itemTwo 7, itemThree 5 and homeType 4.
        super(bindingComponent, root, (ComToolBar) bindings[8], (ItemHomeDetailsBinding) bindings[6], (ItemHomeDetailsBinding) bindings[7], (ItemHomeDetailsBinding) bindings[5], (RecyclerView) bindings[3],
                (ItemHomeDetailsBinding) bindings[4], (ImageView) bindings[9], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[2],
                (View) bindings[12]);
        ConstraintLayout content = (ConstraintLayout) bindings[11];
        CardView cardView = (CardView) bindings[10];
        // Each row is linked to this binding as its container, and a null row is skipped at this
        // step.
        ViewDataBinding one = this.homeDetailsDevCount;
        if (one != null) {
            setContainedBinding(one);
        }
        ViewDataBinding two = this.itemTwo;
        if (two != null) {
            setContainedBinding(two);
        }
        ViewDataBinding three = this.itemThree;
        if (three != null) {
            setContainedBinding(three);
        }
        // Tags are cleared on the list, both containers and titleText. Only the root keeps one,
        // holding this binding under key R.id.dataBinding.
        this.homeDetailsUserRv.setTag(null);
        ViewDataBinding four = this.homeType;
        if (four != null) {
            setContainedBinding(four);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This runs after all fields and row links are in place, because it calls n() on all four
        // rows and seeds the flags for the first e() pass.
        n();
    }

    /**
     * 0x200 replaces the current bits rather than adding to them, and on its own it satisfies
     * every mask in e(), so the next pass rereads everything. The rows then get n() in the order
     * homeType, itemThree, homeDetailsDevCount, itemTwo, and s() runs last.
     */
    @Override
    public final void n() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        homeType.n();
        itemThree.n();
        homeDetailsDevCount.n();
        itemTwo.n();
        s();
    }

    /**
     * Own bits are checked under the lock and the rows are asked outside it, with the first true
     * ending the search. A false answer therefore means this binding and all four rows are clean.
     */
    @Override
    public final boolean l() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (homeType.l()) {
            return true;
        }
        if (itemThree.l()) {
            return true;
        }
        if (homeDetailsDevCount.l()) {
            return true;
        }
        if (itemTwo.l()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 5 is the only one routed. Any other id returns false, and a value of the wrong
     * type for id 5 throws ClassCastException from the cast.
     */
    @Override
    public final boolean z(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setStateHolder((TuyaHomeDetailFragment.HomeDetailsStateHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x100 belongs to every mask in e(), so assigning a holder, null included, resets every bound
     * value on the next pass; 5 is the same property id that z() accepts. Worked: flags 0x0 become
     * 0x100, and 0x100 & 0x300 is nonzero, so all three titles are set.
     */
    @Override
    public final void setStateHolder(@Nullable TuyaHomeDetailFragment.HomeDetailsStateHolder StateHolder) {
        this.mStateHolder = StateHolder;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.s();
    }

    /**
     * Local id n sets bit 1 << n when fieldId is 0, for n from 0 to 7; id 7, for example, gives
     * 0x80. Any other fieldId, or an id above 7, returns false and leaves the flags alone. Only
     * ids 0, 2, 5 and 7 are given to B in e(), and the row bits 0x2, 0x8, 0x10 and 0x40 never pass
     * e()'s masks.
     */
    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        boolean changed = true;
        switch (localFieldId) {
            case 0:
                {
                    State state = (State) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x1L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 1:
                {
                    ItemHomeDetailsBinding binding = (ItemHomeDetailsBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x2L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 2:
                {
                    State state = (State) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x4L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 3:
                {
                    ItemHomeDetailsBinding binding = (ItemHomeDetailsBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x8L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 4:
                {
                    ItemHomeDetailsBinding binding = (ItemHomeDetailsBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x10L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 5:
                {
                    State state = (State) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x20L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 6:
                {
                    ItemHomeDetailsBinding binding = (ItemHomeDetailsBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x40L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 7:
                {
                    State state = (State) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x80L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            default:
                return false;
        }
    }

    @Override
    public final void e() {
        long dirtyFlags;
        // The flags are taken and zeroed in one locked step, so a change made during this pass
        // sets new bits that are kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read of mStateHolder serves the whole pass, so a holder swapped in mid-pass shows up
        // only when its 0x100 bit is taken next time.
        TuyaHomeDetailFragment.HomeDetailsStateHolder stateHolder = mStateHolder;
        String stateHolderOwnerLabel;
        String stateHolderEmptyLabel;
        String stateHolderMembersSuffix;
        String stateHolderSearchText;
        List stateHolderMembers;
        String stateHolderMembersCountText;
        String stateHolderMemberCountLabel;

        // The guard is 0x200 | 0x100 | 0x80 | 0x20 | 0x4 | 0x1, the union of the masks below.
        // Flags that hold only row bits, such as 0x40, skip every read and every setter.
        if ((dirtyFlags & 0x3a5L) != 0) {
            // These labels are plain fields, so only a full rebind or a new holder rereads them.
            // With no holder they stay null and are still set as titles.
            if ((dirtyFlags & 0x300L) != 0 && stateHolder != null) {
                stateHolderOwnerLabel = stateHolder.ownerLabel;
                stateHolderEmptyLabel = stateHolder.emptyLabel;
                stateHolderMembersSuffix = stateHolder.membersSuffix;
            } else {
                stateHolderOwnerLabel = null;
                stateHolderEmptyLabel = null;
                stateHolderMembersSuffix = null;
            }
            // searchText uses bit 0x1 from q case 0, the same id given to B, and it lands in
            // itemThree's subtitle. Worked: of the setter masks, flags 0x1 match only 0x301, so
            // just that subtitle changes.
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableField searchTextField;
                if (stateHolder != null) {
                    searchTextField = stateHolder.searchText;
                } else {
                    searchTextField = null;
                }
                B(0, searchTextField);
                if (searchTextField != null) {
                    stateHolderSearchText = (String) searchTextField.a;
                } else {
                    stateHolderSearchText = null;
                }
            } else {
                stateHolderSearchText = null;
            }
            // Example: flags 0x24, with members and membersCountText changed, pass 0x304 and 0x320
            // but not 0x300, 0x301 or 0x380. Only the list and homeDetailsDevCount's subtitle are updated.
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableField membersField;
                if (stateHolder != null) {
                    membersField = stateHolder.members;
                } else {
                    membersField = null;
                }
                B(2, membersField);
                if (membersField != null) {
                    stateHolderMembers = (List) membersField.a;
                } else {
                    stateHolderMembers = null;
                }
            } else {
                stateHolderMembers = null;
            }
            // membersCountText, with bit 0x20 and local id 5, becomes the first row's subtitle,
            // and it is set to null when the holder or the field is missing.
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableField membersCountField;
                if (stateHolder != null) {
                    membersCountField = stateHolder.membersCountText;
                } else {
                    membersCountField = null;
                }
                B(5, membersCountField);
                if (membersCountField != null) {
                    stateHolderMembersCountText = (String) membersCountField.a;
                } else {
                    stateHolderMembersCountText = null;
                }
            } else {
                stateHolderMembersCountText = null;
            }
            // memberCountLabel, with bit 0x80 and local id 7, goes to titleText, which sits
            // outside the rows.
            if ((dirtyFlags & 0x380L) != 0) {
                ObservableField memberCountLabelField;
                if (stateHolder != null) {
                    memberCountLabelField = stateHolder.memberCountLabel;
                } else {
                    memberCountLabelField = null;
                }
                B(7, memberCountLabelField);
                if (memberCountLabelField != null) {
                    stateHolderMemberCountLabel = (String) memberCountLabelField.a;
                } else {
                    stateHolderMemberCountLabel = null;
                }
            } else {
                stateHolderMemberCountLabel = null;
            }
        } else {
            // This branch is reached only when no setter mask can match, so these nulls never
            // reach a view.
            stateHolderMemberCountLabel = null;
            stateHolderOwnerLabel = null;
            stateHolderMembersCountText = null;
            stateHolderEmptyLabel = null;
            stateHolderMembersSuffix = null;
            stateHolderSearchText = null;
            stateHolderMembers = null;
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // emptyLabel titles row one, ownerLabel row two and membersSuffix row three. homeType
            // is left untitled here.
            this.homeDetailsDevCount.setTitle(stateHolderEmptyLabel);
            this.itemTwo.setTitle(stateHolderOwnerLabel);
            this.itemThree.setTitle(stateHolderMembersSuffix);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.homeDetailsDevCount.setSubtitle(stateHolderMembersCountText);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.itemThree.setSubtitle(stateHolderSearchText);
        }
        // A null list, coming from a missing holder or field, is still passed to the adapter
        // whenever 0x304 matches.
        if ((dirtyFlags & 0x304L) != 0) {
            RecycleViewBindingAdapter.setData(this.homeDetailsUserRv, stateHolderMembers);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.c(this.titleText, stateHolderMemberCountLabel);
        }
        // The row bindings run last, after this pass has written their titles and subtitles. They
        // run on every pass, even when none of this binding's own masks matched.
        executeBindingsOn(this.homeType);executeBindingsOn(this.itemThree);executeBindingsOn(this.homeDetailsDevCount);executeBindingsOn(this.itemTwo);
    }
    // bits 0x1-0x80: observed fields and included rows, 0x100: state holder, 0x200: full rebind
    public long mDirtyFlags = -1L;
}
