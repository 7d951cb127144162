/*
 * Supplies the views of the add-device sharing layout. mapBindings walks the inflated tree once,
 * putting the root at index 0 and each view in viewIdMap at its index. The private constructor
 * then casts those slots into the base fields. The layout binds no expressions, so the dirty flag
 * only records that a rebind was requested, and executeBindings just clears it.
 */
package com.valvodex.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.modular.widget.ComToolBar;
import com.drake.brv.PageRefreshLayout;
import com.calverex.sdk.log.R;

public class FragmentDevShareAddDevBindingImpl extends FragmentDevShareAddDevBinding {

  /**
   * Maps each view id to its slot in the array that mapBindings returns; the slot numbers must
   * match the casts in the private constructor.
   */
  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    sparseIntArray.put(R.id.toolbar, 1);
    sparseIntArray.put(R.id.tv_dev_share_add_dev_comfirm, 2);
    sparseIntArray.put(R.id.dev_share_add_page, 3);
    sparseIntArray.put(R.id.dev_share_add_rv, 4);
    sparseIntArray.put(R.id.tv_add_dev_message, 5);
  }

  /**
   * The constructor overwrites this when invalidateAll sets it to 1. executeBindings clears it to
   * 0, and hasPendingBindings reports any non-zero value.
   */
  public long dirtyFlags = -1;

  public FragmentDevShareAddDevBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
    // Six slots: the root plus the five ids in viewIdMap.
    this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, viewIdMap));
  }

  // Views are looked up once and handed over as an array
  private FragmentDevShareAddDevBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view,
        (PageRefreshLayout) bindings[3],
        (RecyclerView) bindings[4],
        (ComToolBar) bindings[1],
        (TextView) bindings[5],
        (TextView) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding find this binding from the root view.
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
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
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean q(int i, int i2, Object obj) {
    // Returns false for every input, so nothing here ever marks the binding dirty.
    return false;
  }

  @Override
  public final boolean setVariable(int i, @Nullable Object viewModel) {
    return true;
  }
}
