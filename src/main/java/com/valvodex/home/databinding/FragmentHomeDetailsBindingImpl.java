/*
 * Binds the home-details screen's views to an XmHomeDetailFragment.HomeDetailsStateHolder. The
 * constructor takes thirteen view slots, hands four of them to the base class as included
 * ItemHomeDetailsBinding rows, links those rows to this binding, then calls n() to mark everything
 * dirty. setStateHolder and q record what changed as bits in mDirtyFlags, and l() reports whether
 * this binding or any row has pending work. e() takes and clears the bits, rereads only the holder
 * values whose masks match, and pushes them into the rows, the member RecyclerView and
 * subtitleView. The rows' own bindings run after their titles and subtitles are set, so one e()
 * pass covers them too.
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

import com.valvodex.home.mgrui.xm.XmHomeDetailFragment;
import com.valvodex.modular.utils.bdadapter.RecycleViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.ComToolBar;

import java.util.List;

public class FragmentHomeDetailsBindingImpl extends FragmentHomeDetailsBinding {

    /**
     * The 13 here matches the slot count handed to ViewDataBinding.p in the public constructor,
     * and slots 0–12 are all used: 0 the root ConstraintLayout, 1 the LinearLayoutCompat holding
     * the rows, 2 and 12 TextViews, 3 the list, 4–7 the rows, and 8–12 the views listed by id
     * below.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // the four detail rows inside view 1 are included item layouts
        sIncludes.a(1, new int[] {4, 5, 6, 7}, new int[] {R.layout.item_home_details, R.layout.item_home_details, R.layout.item_home_details, R.layout.item_home_details}, new String[] {"item_home_details", "item_home_details", "item_home_details", "item_home_details"});
        // Each entry maps a view id to its slot, which fills slots 8–12; none of these five views
        // has its tag cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 8);
        sViewsWithIds.put(R.id.iv_help, 9);
        sViewsWithIds.put(R.id.card_view, 10);
        sViewsWithIds.put(R.id.content2, 11);
        sViewsWithIds.put(R.id.title_view2, 12);
    }

    /**
     * The private constructor reads fixed indexes of the array that ViewDataBinding.p returns for
     * these arguments, so every index it uses must stay below 13.
     */
    public FragmentHomeDetailsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentHomeDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Row fields do not follow slot order: homeDetailsDevCount is slot 6, itemSecond 7, itemThird 5 and
        // homeType 4. Reordering the include list changes which row each field points at.
        super(bindingComponent, root, (ComToolBar) bindings[8], (ItemHomeDetailsBinding) bindings[6], (ItemHomeDetailsBinding) bindings[7], (ItemHomeDetailsBinding) bindings[5], (RecyclerView) bindings[3],
                (ItemHomeDetailsBinding) bindings[4], (ImageView) bindings[9], (TextView) bindings[12], (TextView) bindings[2]);
        ConstraintLayout content = (ConstraintLayout) bindings[11];
        CardView cardView = (CardView) bindings[10];
        // Each included row is linked to this binding as its container; a null row is skipped at
        // this point.
        ViewDataBinding first = this.homeDetailsDevCount;
        if (first != null) {
            setContainedBinding(first);
        }
        ViewDataBinding second = this.itemSecond;
        if (second != null) {
            setContainedBinding(second);
        }
        ViewDataBinding third = this.itemThird;
        if (third != null) {
            setContainedBinding(third);
        }
        // Tags are cleared on the list, both containers and subtitleView. Only the root keeps a tag,
        // which holds this binding under key R.id.dataBinding.
        this.homeDetailsUserRv.setTag(null);
        ViewDataBinding fourth = this.homeType;
        if (fourth != null) {
            setContainedBinding(fourth);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This call comes last, after every field is assigned and every row is linked, because it
        // calls n() on all four rows and seeds the flags for the first e() pass.
        n();
    }

    /**
     * Sets mDirtyFlags to exactly 0x200 and drops any other bits, because 0x200 alone passes every
     * mask in e() and forces a full rebind. It then calls n() on each row and finally s().
     */
    @Override
    public final void n() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        homeType.n();
        itemThird.n();
        homeDetailsDevCount.n();
        itemSecond.n();
        s();
    }

    /**
     * Returns true when this binding has any dirty bit. Failing that, it asks the rows in the
     * order homeType, itemThird, homeDetailsDevCount, itemSecond, and the first true ends the
     * check. Own flags are read under the lock and the rows outside it.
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
        if (itemThird.l()) {
            return true;
        }
        if (homeDetailsDevCount.l()) {
            return true;
        }
        if (itemSecond.l()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 5 is accepted and routed to setStateHolder; any other id returns false and
     * changes nothing. A value of another type for id 5 fails the cast with ClassCastException.
     */
    @Override
    public final boolean z(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setStateHolder((XmHomeDetailFragment.HomeDetailsStateHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x100 is in every mask in e(), so a new holder, even null, rereads and resets every
     * bound value; 5 is the same property id that z() accepts. Worked: setStateHolder(null) leaves
     * flags 0x100, which passes 0x300, so the next pass hands null to every setter.
     */
    @Override
    public final void setStateHolder(@Nullable XmHomeDetailFragment.HomeDetailsStateHolder StateHolder) {
        this.stateHolder = StateHolder;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.s();
    }

    /**
     * Local field id n sets bit 1 << n, but only when fieldId is 0; case 5, for example, sets
     * 0x20. Any other fieldId, and any id outside 0–7, returns false and leaves the flags
     * untouched. Ids 0, 2, 5 and 7 are the ones given to B in e(), and only their bits appear in
     * e()'s masks; bits 0x2, 0x8, 0x10 and 0x40 make l() true but update none of this binding's
     * views.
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
        // The flags are copied and zeroed in one locked step, so a change that arrives while e()
        // runs sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read of the holder serves the whole pass, so every value below comes from the same
        // instance.
        XmHomeDetailFragment.HomeDetailsStateHolder stateHolder = this.stateHolder;
        String secondTitle;
        String firstTitle;
        String thirdTitle;
        String homeNameDraft;
        List homeUsers;
        String deviceCountText;
        String memberCountText;

        // 0x3a5 is 0x200 | 0x100 | 0x80 | 0x20 | 0x4 | 0x1, the union of the masks below. A pass
        // with only row bits, say 0x10, fails this test, leaves every value null and skips every
        // setter, so only the rows' own bindings run.
        if ((dirtyFlags & 0x3a5L) != 0) {
            // Titles are plain holder fields that are not observed, so they are reread only on a
            // full rebind or a new holder. With a null holder all three stay null and are still
            // set, and homeTypeLabel is the value that ends up on itemSecond.
            if ((dirtyFlags & 0x300L) != 0 && stateHolder != null) {
                secondTitle = stateHolder.homeTypeLabel;
                firstTitle = stateHolder.defaultHomeName;
                thirdTitle = stateHolder.homeNameHint;
            } else {
                secondTitle = null;
                firstTitle = null;
                thirdTitle = null;
            }
            // Each observed field is read under 0x300 plus its own bit: here bit 0x1, which q case
            // 0 sets, matching the 0 given to B. Worked: flags 0x1 alone pass 0x3a5 and 0x301 but
            // not 0x300, 0x304, 0x320 or 0x380, so only itemThird's subtitle gets the new draft.
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableField homeNameDraftField;
                if (stateHolder != null) {
                    homeNameDraftField = stateHolder.homeNameDraft;
                } else {
                    homeNameDraftField = null;
                }
                B(0, homeNameDraftField);
                if (homeNameDraftField != null) {
                    homeNameDraft = (String) homeNameDraftField.a;
                } else {
                    homeNameDraft = null;
                }
            } else {
                homeNameDraft = null;
            }
            // Bit 0x4 pairs with local id 2. A null holder or null field yields a null list, which
            // is still passed to the adapter whenever this mask matches.
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableField homeUsersField;
                if (stateHolder != null) {
                    homeUsersField = stateHolder.homeUsers;
                } else {
                    homeUsersField = null;
                }
                B(2, homeUsersField);
                if (homeUsersField != null) {
                    homeUsers = (List) homeUsersField.a;
                } else {
                    homeUsers = null;
                }
            } else {
                homeUsers = null;
            }
            // Bit 0x20 pairs with local id 5, and this text becomes homeDetailsDevCount's
            // subtitle.
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableField deviceCountField;
                if (stateHolder != null) {
                    deviceCountField = stateHolder.deviceCountText;
                } else {
                    deviceCountField = null;
                }
                B(5, deviceCountField);
                if (deviceCountField != null) {
                    deviceCountText = (String) deviceCountField.a;
                } else {
                    deviceCountText = null;
                }
            } else {
                deviceCountText = null;
            }
            // Bit 0x80 pairs with local id 7, and this text goes to subtitleView rather than to a
            // row.
            if ((dirtyFlags & 0x380L) != 0) {
                ObservableField memberCountField;
                if (stateHolder != null) {
                    memberCountField = stateHolder.memberCountText;
                } else {
                    memberCountField = null;
                }
                B(7, memberCountField);
                if (memberCountField != null) {
                    memberCountText = (String) memberCountField.a;
                } else {
                    memberCountText = null;
                }
            } else {
                memberCountText = null;
            }
        } else {
            // This branch is reached only when no setter mask can match, so these nulls are never
            // handed to a view.
            memberCountText = null;
            secondTitle = null;
            deviceCountText = null;
            firstTitle = null;
            thirdTitle = null;
            homeNameDraft = null;
            homeUsers = null;
        }
        // Row one shows defaultHomeName, row two secondItemTitle and row three homeNameHint.
        // homeType gets no title from this binding.
        if ((dirtyFlags & 0x300L) != 0) {
            this.homeDetailsDevCount.setTitle(firstTitle);
            this.itemSecond.setTitle(secondTitle);
            this.itemThird.setTitle(thirdTitle);
        }
        // Only homeDetailsDevCount and itemThird get subtitles from this binding; itemSecond and
        // homeType get none.
        if ((dirtyFlags & 0x320L) != 0) {
            this.homeDetailsDevCount.setSubtitle(deviceCountText);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.itemThird.setSubtitle(homeNameDraft);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            RecycleViewBindingAdapter.setData(this.homeDetailsUserRv, homeUsers);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // memberCountText goes to subtitleView, which sits outside the rows.
            TextViewBindingAdapter.c(this.subtitleView, memberCountText);
        }
        // The rows run after this binding has written their titles and subtitles, so the new
        // values reach their views in the same pass. They run on every pass, even when none of
        // this binding's own masks matched.
        executeBindingsOn(this.homeType);executeBindingsOn(this.itemThird);executeBindingsOn(this.homeDetailsDevCount);executeBindingsOn(this.itemSecond);
    }
    // bits 0x1-0x80: observed fields and included rows, 0x100: state holder, 0x200: full rebind
    public long mDirtyFlags = -1L;
}
