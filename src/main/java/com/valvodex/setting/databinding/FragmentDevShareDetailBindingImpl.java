/*
 * Binds the detail layout to a DevShareDetailStateHolder. setStateHolder stores the holder and
 * marks it dirty. executeBindings, run after requestRebind, reads the holder's sharing field,
 * re-registers for its changes and passes the negated value to ViewBindingAdapter.setViewState for
 * the submit button. In dirtyFlags, bit 1 records a change flagged through q, bit 2 a new holder
 * and bit 4 a full rebind; any of them refreshes the button.
 */
package com.valvodex.setting.databinding;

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

import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.setting.viewmodel.state.DevShareDetailStateHolder;
import com.drake.brv.PageRefreshLayout;
import com.calverex.sdk.log.R;

public class FragmentDevShareDetailBindingImpl extends FragmentDevShareDetailBinding {

  /**
   * Lists the views found by id. The submit button at slot 1 is not listed because mapBindings
   * finds it by its binding tag instead.
   */
  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    sparseIntArray.put(R.id.common_toolbar, 2);
    sparseIntArray.put(R.id.share_detail_delete, 3);
    sparseIntArray.put(R.id.view_title_bg, 4);
    sparseIntArray.put(R.id.iv_back, 5);
    sparseIntArray.put(R.id.iv_edit, 6);
    sparseIntArray.put(R.id.dev_share_detail_page, 7);
    sparseIntArray.put(R.id.dev_share_detail_rv, 8);
  }

  public long dirtyFlags = -1;

  public FragmentDevShareDetailBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, viewIdMap));
  }

  // Views are looked up once and handed over as an array
  private FragmentDevShareDetailBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view,
        (PageRefreshLayout) bindings[7],
        (RecyclerView) bindings[8],
        (ImageView) bindings[5],
        (ImageView) bindings[6],
        (ImageView) bindings[3],
        (TextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Clears the binding tag on the submit button once it has been found, as is done for the root.
    this.submitButton.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long j;
    DevShareDetailStateHolder devShareDetailStateHolder;
    synchronized (this) {
      j = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    devShareDetailStateHolder = this.stateHolder;
    boolean z = false;
    // Mask 7 covers bits 1, 2 and 4; any set bit means the button state must be recomputed.
    long j2 = j & 7;
    if (j2 != 0) {
      ObservableField observableField = devShareDetailStateHolder != null ? devShareDetailStateHolder.sharing : null;
      // Registers the current sharing field as observed field 0 and releases any field registered
      // earlier under that id.
      updateRegistration(0, observableField);
      // A null holder, null field or null value all count as false. For example, sharing false or
      // null gives z true, and sharing true gives z false.
      z = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(observableField != null ? (Boolean) observableField.get() : null));
    }
    if (j2 != 0) {
      ViewBindingAdapter.setViewState(this.submitButton, z);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean q(int i, int i2, Object obj) {
    // Only i equal to 0 with i2 equal to 0 sets bit 1 and returns true; every other pair returns
    // false and changes nothing.
    if (i != 0) {
      return false;
    }
    State state = (State) obj;
    if (i2 == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int i, @Nullable Object obj) {
    boolean z2;
    // Accepts only id 23, the same id setStateHolder passes to notifyPropertyChanged. Other ids
    // return false and leave the holder unchanged.
    if (23 == i) {
      setStateHolder((DevShareDetailStateHolder) obj);
      z2 = true;
    }
    else {
      z2 = false;
    }
    return z2;
  }

  @Override
  public final void setStateHolder(@Nullable DevShareDetailStateHolder stateHolder) {
    this.stateHolder = stateHolder;
    synchronized (this) {
      // Marks bit 2 before requestRebind so the scheduled executeBindings sees that the holder
      // changed.
      this.dirtyFlags |= 2;
    }
    notifyPropertyChanged(23);
    requestRebind();
  }
}
