/*
 * Concrete binding for the system-data fragment, built the same way as the device variant: three
 * view slots, slot 1 cast to PageRefreshLayout and slot 2 to RecyclerView, the root tagged with
 * this binding, and n setting the dirty flag to 0x2. e clears the flag without touching any view,
 * l reports whether it is set, and z accepts only variable id 22.
 */
package com.valvodex.messgecenter.databinding;

import com.valvodex.messgecenter.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.modular.base.module.FgModuleSelectDelete;
import com.drake.brv.PageRefreshLayout;

public class FragmentDataSystemBindingImpl extends FragmentDataSystemBinding {
  @Nullable
  public static final SparseIntArray idMap;

  static {
    idMap = new SparseIntArray();
    // Slots 1 and 2 must match the casts in the private constructor; swapping them here would cast
    // the wrong view and throw ClassCastException.
    idMap.put(R.id.refresh_layout_833, 1);
    idMap.put(R.id.recycler_view_834, 2);
  }

  public long dirtyFlags = -1L;

  public FragmentDataSystemBindingImpl(@NonNull View root, @Nullable DataBindingComponent _bindingComponent) {
    this(root, _bindingComponent, ViewDataBinding.p(_bindingComponent, root, 3, null, idMap));
  }

  private FragmentDataSystemBindingImpl(View root, DataBindingComponent _bindingComponent, Object[] bindings) {
    super(_bindingComponent, root, (PageRefreshLayout) bindings[1]
    ,(RecyclerView) bindings[2]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    n();
  }

  @Override
  public final void e() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean l() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void n() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    s();
  }

  @Override
  public final boolean q(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final boolean z(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (22 == variableId) {
      // Only the type of the value is checked; it is not stored.
      FgModuleSelectDelete.SelectDeleteVM viewModel = (FgModuleSelectDelete.SelectDeleteVM) variable;
    }
    else  {
      // Returning false tells the caller the variable was not handled, while a wrong-typed value
      // for id 22 throws ClassCastException instead.
      variableSet = false;
    }
    return variableSet;
  }
}
