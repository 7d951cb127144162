/*
 * Implements the strange faces binding by casting slots of a bindings array, whose indexes come
 * from sViewsWithIds, into the parent's refresh layout, list and toolbar fields. The constructor
 * then tags the root with this binding and marks it dirty. Afterwards n sets the flag word, l
 * tests it under the lock, and e clears it without binding anything.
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
import com.drake.brv.PageRefreshLayout;
import com.calverex.sdk.log.R;

public class FragmentStrangeFacesBindingImpl extends FragmentStrangeFacesBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots match the private constructor's reads: 1 is the toolbar, 2 the tip text, 3 the refresh
    // layout and 4 the list, with slot 0 the root, hence a count of 5 below.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_tip, 2);
    sViewsWithIds.put(R.id.page2, 3);
    sViewsWithIds.put(R.id.recycler_view_774, 4);
  }

  public long dirtyFlags = -1L;

  public FragmentStrangeFacesBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.p(bindingComponent, root, 5, null, sViewsWithIds));
  }

  // the bindings are mapped before the super constructor runs
  private FragmentStrangeFacesBindingImpl(View root, DataBindingComponent bindingComponent,
      Object[] bindings) {
    // A view of the wrong type in any slot fails here with ClassCastException before the root is
    // tagged.
    super(bindingComponent, root, (PageRefreshLayout) bindings[3], (RecyclerView) bindings[4],
        (ComToolBar) bindings[1]);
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
    // Nothing is bound to views, so executing just clears the pending flags.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

}
