/*
 * Draws a home row for the move-device screen from a BsHome and a state holder. The home supplies
 * its name and id. That id is compared with the holder's selectedHomeId field to choose the icon's
 * selected look. The setters and the observed-field callback q() each OR in their own dirty bit.
 * e() snapshots and clears the bits under the instance lock, then redraws only the views those
 * bits reach. The constructor ends with n(), so the first pass redraws everything.
 */
package com.valvodex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.home.mgrui.MoveDevFragment;
import com.valvodex.modular.http.bean.newbean.BsHome;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.calverex.sdk.log.R;

public class ItemMoveDevHomeListBindingImpl extends ItemMoveDevHomeListBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps two view ids to slots 3 and 4 of the bindings array. Slots 0 to 2 are the root, name
    // and icon, which the constructor reads directly.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linearLayout, 3);
    sViewsWithIds.put(R.id.tv_device_count, 4);
  }

  /**
   * The bits are 0x1 for a selectedHomeId change, 0x2 for the home bean, 0x4 for the state holder
   * and 0x8 for rebind all. The -1L start value is overwritten by n() in the constructor.
   */
  public long dirtyFlags = -1L;

  public ItemMoveDevHomeListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ItemMoveDevHomeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1], (ImageView) bindings[2], (ConstraintLayout) bindings[0], initTvDeviceCount(bindings));
    // Only the root, name and icon have their tags cleared. The device count view is passed
    // through unchanged.
    this.tvHomeName.setTag(null);
    this.ivHomeIcon.setTag(null);
    this.layoutRoot.setTag(null);
    root.setTag(R.id.dataBinding, this);
    n();
  }

  // checks the layout's linear layout before handing over the device count view
  private static TextView initTvDeviceCount(Object[] bindings) {
    LinearLayout linearLayout = (LinearLayout) bindings[3];
    // Slot 4 comes from the tv_device_count entry of sViewsWithIds.
    return (TextView) bindings[4];
  }

  @Override
  public final void setHomeBean(@Nullable BsHome homeBean) {
    this.mHomeBean = homeBean;
    synchronized(this) {
      // Bit 0x2 makes the next e() pass redraw both the name (mask 0xa) and the icon (mask 0xf).
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.s();
  }

  @Override
  public final void setStateHolder(@Nullable MoveDevFragment.MoveDevStateHolder StateHolder) {
    this.mStateHolder = StateHolder;
    synchronized(this) {
      // Bit 0x4 falls only inside mask 0xf, so a new state holder redraws the icon and leaves the
      // name as it is.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(22);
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
    MoveDevFragment.MoveDevStateHolder stateHolder = this.mStateHolder;
    int iconRes = 0;
    boolean isHomeIdiSelect = false;
    java.lang.String homeBeanHomeName2 = null;

    // Example: when q() reports a new selected id, the flags are 0x1, which passes this mask. But
    // 0x1 & 0xa is zero, so only the icon is redrawn.
    if ((dirtyFlags & 0xfL) != 0) {
      String homeBeanHomeId = null;
      if (homeBean != null) {
        homeBeanHomeId = homeBean.getHomeId();
      }

      ObservableField stateHomeId = null;
      if (stateHolder != null) {
        stateHomeId = stateHolder.selectedHomeId;
      }
      // Passes the field under local id 0, which is the id that q() turns into dirty bit 0x1. With
      // no state holder, the field passed is null.
      B(0, stateHomeId);

      java.lang.String stateHomeIdt = stateHomeId != null ? (java.lang.String) stateHomeId.a : null;

      // the home shown in this row is the one currently selected
      if (homeBeanHomeId != null) {
        isHomeIdiSelect = homeBeanHomeId.equals(stateHomeIdt);
      }
      // The name is read only when the home itself changed or everything is being rebound.
      if ((dirtyFlags & 0xaL) != 0 && homeBean != null) {
        homeBeanHomeName2 = homeBean.getHomeName();
      }
      iconRes = R.drawable.ic_select_state;
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.c(this.tvHomeName, homeBeanHomeName2);
    }
    if ((dirtyFlags & 0xfL) != 0) {
      // The same ic_select_state drawable is passed in every case, and the boolean alone decides
      // the selected state.
      ImageViewBindingAdapter.setSelectedImage(this.ivHomeIcon, iconRes, null, isHomeIdiSelect);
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
      // Assigns instead of ORing, so any pending bits are replaced by 0x8, which passes both masks
      // in e().
      dirtyFlags = 0x8L;
    }
    super.s();
  }

  @Override
  public final boolean q(int localFieldId, int fieldId, Object object) {
    boolean changed = false;
    // Only local field 0, the selected home id, is observed. A change with field id 0 sets bit 0x1
    // and returns true, and any other field id returns false.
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
    // Ids 9 and 22 are the ids the two setters pass to notifyPropertyChanged. Any other id returns
    // false.
    if (9 == variableId) {
      setHomeBean((BsHome) variable);
    }
    else if (22 == variableId) {
      setStateHolder((MoveDevFragment.MoveDevStateHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
