/*
 * Concrete binding for the device-data fragment: the constructor takes a three-slot view array
 * from ViewDataBinding.p, casts slots 1 and 2 into the refresh layout and RecyclerView, tags the
 * root with this binding and marks it dirty through n. The dirty flag is only cleared by e and
 * reported by l; no view is updated from it, q handles no field changes, and z accepts one
 * variable id.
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

public class FragmentDataDeviceBindingImpl extends FragmentDataDeviceBinding {
  @Nullable
  public static final SparseIntArray idMap;

  static {
    idMap = new SparseIntArray();
    // View ids map to slots 1 and 2; slot 0 holds the ConstraintLayout whose tag is cleared in the
    // constructor, hence the slot count 3 passed below.
    idMap.put(R.id.refresh_layout_1d3, 1);
    idMap.put(R.id.recycler_view_1d4, 2);
  }

  /**
   * The initial -1 is replaced by n() before the constructor returns.
   */
  public long dirtyFlags = -1L;

  public FragmentDataDeviceBindingImpl(@NonNull View root, @Nullable DataBindingComponent _bindingComponent) {
    this(root, _bindingComponent, ViewDataBinding.p(_bindingComponent, root, 3, null, idMap));
  }

  private FragmentDataDeviceBindingImpl(View root, DataBindingComponent _bindingComponent, Object[] bindings) {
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
      // Any other id is reported as not handled.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void bindFields() {
  }
}
