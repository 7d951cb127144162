/*
 * Draws a home row from a BsHome and a state holder. The home's owner flag sets the owner tag's
 * visibility. The home's id is compared with the holder's currentSelectHomeId field to choose the
 * icon's selected state. The setters and q() OR bits into dirtyFlags, and e() snapshots and clears
 * them under the lock, then redraws only the views those bits reach. The constructor calls n(), so
 * the first pass draws both the tag and the icon.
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

import com.valvodex.home.HomeFragment;
import com.valvodex.modular.http.bean.newbean.BsHome;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;

public class ItemPopHomeListBindingImpl extends ItemPopHomeListBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Only text_view15 is looked up by id, and it lands in slot 3, the label. Slots 0 to 2 are the
    // root, owner tag and icon.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_view15, 3);
  }

  /**
   * The bits are 0x1 for a selected id change, 0x2 for the home, 0x4 for the state holder and 0x8
   * for rebind all. n() replaces the -1L start value with 0x8.
   */
  public long dirtyFlags = -1L;

  public ItemPopHomeListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemPopHomeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root, (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[1], (ConstraintLayout) bindings[0], bindingComponent);
    // The label in slot 3 keeps its tag. Only the three views bound in e() or at the root are
    // cleared.
    this.ivHomeIcon.setTag(null);
    this.layoutRoot.setTag(null);
    this.tvOwnerTag.setTag(null);
    root.setTag(R.id.dataBinding, this);
    n();
  }

  @Override
  public final void setHomeBean(@Nullable BsHome homeBean) {
    this.mHomeBean = homeBean;
    synchronized(this) {
      // Bit 0x2 falls inside both masks, so a new home redraws both the owner tag and the icon.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.s();
  }

  @Override
  public final void setStateHolder(@Nullable HomeFragment.BaseHomeStateHolder StateHolder) {
    this.mStateHolder = StateHolder;
    synchronized(this) {
      // Bit 0x4 falls only inside mask 0xf, so a new holder redraws the icon alone.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(10);
    super.s();
  }

  @Override
  public final void e() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    BsHome homeBean = this.mHomeBean;
    HomeFragment.BaseHomeStateHolder stateHolder = this.mStateHolder;
    int iconRes = 0;
    boolean isSelected = false;
    int homeBeanOwnerVIEWGONE = 0;

    if ((dirtyFlags & 0xfL) != 0) {
      // Example: a null home counts as not owned, so notOwner is true and the tag gets 0
      // (VISIBLE). An owned home gives 8 (GONE).
      if ((dirtyFlags & 0xaL) != 0) {
        boolean notOwner = !(homeBean != null ? homeBean.isOwner() : false);
        dirtyFlags |= notOwner ? 0x20L : 0x10L;

        // the tag is hidden for homes the user owns
        homeBeanOwnerVIEWGONE = notOwner ? 0 : 8;
      }

      java.lang.String homeId = null;
      if (homeBean != null) {
        homeId = homeBean.getHomeId();
      }

      ObservableField stateCurrentSelectHomeId = null;
      if (stateHolder != null) {
        stateCurrentSelectHomeId = stateHolder.currentSelectHomeId;
      }
      // Local id 0 is the id that q() maps to bit 0x1.
      B(0, stateCurrentSelectHomeId);

      java.lang.String stateCurrentSelectHomeIdt = stateCurrentSelectHomeId != null ? (java.lang.String) stateCurrentSelectHomeId.a : null;

      // A null home id is never selected, and a non-null id compared with a null selection gives
      // false.
      if (homeId != null) {
        isSelected = homeId.equals(stateCurrentSelectHomeIdt);
      }
      iconRes = R.drawable.ic_select_state;
    }
    if ((dirtyFlags & 0xfL) != 0) {
      ImageViewBindingAdapter.setSelectedImage(this.ivHomeIcon, iconRes, null, isSelected);
    }
    // Visibility is applied only under the same mask that computed it. This means the default 0 is
    // never written on a pass where only the selection changed.
    if ((dirtyFlags & 0xaL) != 0) {
      this.tvOwnerTag.setVisibility(homeBeanOwnerVIEWGONE);
    }
  }

  @Override
  public final boolean l() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void n() {
    synchronized(this) {
      // Replaces any pending bits with 0x8, which both masks in e() accept.
      dirtyFlags = 0x8L;
    }
    super.s();
  }

  @Override
  public final boolean q(int localFieldId, int fieldId, Object object) {
    boolean changed = false;
    // Only local field 0 is tracked. Field id 0 sets bit 0x1 and returns true.
    if (localFieldId != 0) {
      return false;
    }
    State state = (State) object;
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final boolean z(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 9 and 10 match the setters' notifyPropertyChanged calls. Any other id returns false.
    if (9 == variableId) {
      setHomeBean((BsHome) variable);
    }
    else if (10 == variableId) {
      setStateHolder((HomeFragment.BaseHomeStateHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
