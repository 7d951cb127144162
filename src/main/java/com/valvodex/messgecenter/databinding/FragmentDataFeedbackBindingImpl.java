/*
 * Binds the feedback-data fragment: like the device variant it takes a three-slot view array,
 * clears the tag of the ConstraintLayout in slot 0, tags the root with itself and sets the dirty
 * flag through n, which here uses 0x1. e only clears the flag.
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

import com.drake.brv.PageRefreshLayout;

public class FragmentDataFeedbackBindingImpl extends FragmentDataFeedbackBinding {
  @Nullable
  public static final SparseIntArray idMap;

  static {
    idMap = new SparseIntArray();
    idMap.put(R.id.refresh_layout_289, 1);
    idMap.put(R.id.recycler_view_28a, 2);
  }

  public long dirtyFlags = -1L;

  public FragmentDataFeedbackBindingImpl(@NonNull View root, @Nullable DataBindingComponent _bindingComponent) {
    // The slot count 3 covers the ConstraintLayout at 0 and the two ids in idMap at 1 and 2.
    this(root, _bindingComponent, ViewDataBinding.p(_bindingComponent, root, 3, null, idMap));
  }

  private FragmentDataFeedbackBindingImpl(View root, DataBindingComponent _bindingComponent, Object[] bindings) {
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
      dirtyFlags = 0x1L;
    }
    s();
  }

  @Override
  public final boolean q(int localFieldId, int fieldId, Object object) {
    // No observable fields, so no change is ever handled.
    return false;
  }

  @Override
  public final boolean z(int variableId, @Nullable Object variable)  {
    // Every variable id and value is accepted and reported as set, yet nothing is stored or
    // type-checked.
    return true;
  }
}
