/*
 * Concrete data binding for problem_type_sheet, created by the module mapper once the root tag has
 * been checked. The public constructor lets mapBindings collect five view slots; the private one
 * hands four of them to the superclass, tags the root with this binding and marks it dirty.
 * mDirtyFlags is the shared state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the lock on this.
 */
package com.valvodex.module.sso.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.module.sso.viewmodel.AccountHelpViewModel;
import com.calverex.smart.bizbundle.initializer.R;

public class ProblemTypeSheetBindingImpl extends ProblemTypeSheetBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots 1 to 4 of the array that mapBindings fills; slot 0 is not listed
    // here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cancel_tv, 1);
    sViewsWithIds.put(R.id.sheet_title_tv, 2);
    sViewsWithIds.put(R.id.confirm_tv, 3);
    sViewsWithIds.put(R.id.recycler_view2, 4);
  }

  /**
   * Starts at -1, every bit set, and becomes 0x2 once the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public ProblemTypeSheetBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private ProblemTypeSheetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 1, 3, 0 and 4 become titleText, cancelText, sheetLayout and rvData; slot 2 is not
    // passed on.
    super(bindingComponent, root
      , (TextView) bindings[1]
      , (TextView) bindings[3]
      , (ConstraintLayout) bindings[0]
      , (RecyclerView) bindings[4]
      );
    // The plain tag is cleared after mapping, and the binding is kept under the R.id.dataBinding
    // key instead.
    this.sheetLayout.setTag(null);
    // Tag the root view with this binding
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than 31 returns false, so the caller learns that the variable is not one of
    // this binding's.
    boolean variableSet = true;
    // BR id of the viewModel variable
    if (31 == variableId) {
      setViewModel((AccountHelpViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable AccountHelpViewModel ViewModel) {
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // After this, hasPendingBindings returns false until invalidateAll runs again.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
