/*
 * Binds the FAQ list to a FaqStateHolder. setStateHolder stores the holder and schedules a rebind.
 * executeBindings reads the holder's faqs field, registers it as observed field 0 and hands its
 * list to RecycleViewBindingAdapter.bindList for rvFaq. In dirtyFlags, bit 1 records a change
 * flagged through q, bit 2 a new holder and bit 4 a full rebind; any of them rebinds the list.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.modular.utils.bdadapter.RecycleViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.setting.FaqFragment;

import java.util.List;

public class FragmentFaqBindingImpl extends FragmentFaqBinding {

  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    // Only the tool bar is found by id; the root and rvFaq at slots 0 and 1 are found through
    // their tags.
    sparseIntArray.put(R.id.faq_toolbar, 2);
  }

  public long dirtyFlags = -1;


  public FragmentFaqBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIdMap));
  }

  // Views are looked up once and handed over as an array
  private FragmentFaqBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(
        root, (RecyclerView) bindings[1], (ComToolBar) bindings[2],
        component
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.rvFaq.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long j;
    ObservableField observableField;
    List list;
    synchronized (this) {
      j = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    FaqFragment.FaqStateHolder faqStateHolder = this.stateHolder;
    // With no holder or no faqs field, list stays null and bindList is still called, with null.
    if ((j & 7) != 0) {
      observableField = faqStateHolder != null ? faqStateHolder.faqs : null;
      updateRegistration(0, observableField);
      list = observableField != null ? (List) observableField.get() : null;
    } else {
      list = null;
    }
    if ((j & 7) != 0) {
      RecycleViewBindingAdapter.bindList(this.rvFaq, list);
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
    // Only i equal to 0 with i2 equal to 0 sets bit 1 and returns true.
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
  public final boolean setVariable(int i, @Nullable Object viewModel) {
    boolean z = false;
    // Accepts id 22, the id setStateHolder passes to notifyPropertyChanged. This layout uses 22
    // where the other state-holder bindings here use 23.
    if (22 == i) {
      z = true;
      setStateHolder((FaqFragment.FaqStateHolder) viewModel);
    }
    return z;
  }

  @Override
  public final void setStateHolder(@Nullable FaqFragment.FaqStateHolder stateHolder) {
    this.stateHolder = stateHolder;
    synchronized (this) {
      // Bit 2 lies within mask 7, so replacing the holder always rebinds the list on the next
      // executeBindings.
      this.dirtyFlags |= 2;
    }
    notifyPropertyChanged(22);
    requestRebind();
  }
}
