/*
 * Implements the familiar faces binding by reading views from a bindings array indexed through
 * sViewsWithIds and passing four of them up to the parent's final fields. It then tags the root
 * with this binding and marks it dirty. After that only the dirty-flag word changes: n sets it, l
 * tests it under the lock, and e clears it without touching any view.
 */
package com.valvodex.facerecognition.databinding;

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
import com.flyco.roundview.RoundTextView;
import com.calverex.sdk.log.R;

public class FragmentFamiliarFacesBindingImpl extends FragmentFamiliarFacesBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each entry pairs a view id with the slot the private constructor reads; for example, toolbar
    // at 1 is cast to ComToolBar. Slot 0 is the root layout, so the count of 6 below covers slots
    // 0 to 5.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_tip, 2);
    sViewsWithIds.put(R.id.recycler_view_768, 3);
    sViewsWithIds.put(R.id.add_button, 4);
    sViewsWithIds.put(R.id.secondary_button, 5);
  }

  /**
   * Begins at -1, so l returns true until e first clears it.
   */
  public long dirtyFlags = -1L;

  public FragmentFamiliarFacesBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.p(bindingComponent, root, 6, null, sViewsWithIds));
  }

  // the bindings are mapped before the super constructor runs
  private FragmentFamiliarFacesBindingImpl(View root, DataBindingComponent bindingComponent,
      Object[] bindings) {
    // Parent parameter order differs from slot order: slot 3 is the list, 1 the toolbar, 4 the
    // primary button and 5 the sync text.
    super(bindingComponent, root, (RecyclerView) bindings[3], (ComToolBar) bindings[1],
        (RoundTextView) bindings[4], (RoundTextView) bindings[5]);
    // the tip view has no field and is only type-checked
    TextView tipView = (TextView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    n();
  }

  @Override
  public final void n() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    s();
  }

  @Override
  public final boolean l() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean z(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean q(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void e() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

}
