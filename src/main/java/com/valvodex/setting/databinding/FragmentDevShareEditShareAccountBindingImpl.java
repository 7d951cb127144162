/*
 * Two-way binds the account input to a DevShareEditAccountStateHolder and shows its error text.
 * executeBindings reads errorState and formState, registers them as observed fields 0 and 1, and
 * pushes their values to the views. accountInputListener, installed on a full rebind, copies edits
 * back into formState. In dirtyFlags, bit 1 marks an errorState change, bit 2 a formState change,
 * bit 4 a new holder and bit 8 a full rebind; each view refreshes only when a bit it depends on is
 * set.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;
import com.valvodex.setting.ui.devshare.xm.DevShareEditShareAccountFrg;

public class FragmentDevShareEditShareAccountBindingImpl extends FragmentDevShareEditShareAccountBinding {

  @Nullable
  public static final SparseIntArray viewIdMap;

  // Writes the edited text back into the state holder
  public InverseBindingListener accountInputListener = new InverseBindingListener() {
    @Override
    public final void onChange() {
      String s = TextViewBindingAdapter.getTextString(FragmentDevShareEditShareAccountBindingImpl.this.devSharingEdt);

      DevShareEditShareAccountFrg.DevShareEditAccountStateHolder stateHolder = FragmentDevShareEditShareAccountBindingImpl.this.stateHolder;
      boolean z2 = false;
      if ((stateHolder != null ? true : false)) {
        State<String> formState = stateHolder.formState;
        if (formState != null) {
          z2 = true;
        }
        if (z2) {
          formState.set(s);
        }
      }
    }
  };
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    // Lists the views found only by id. Slots 1 and 2, the input field and the error text, are
    // found by their binding tags instead.
    sparseIntArray.put(R.id.dev_share_edit_toolbar, 3);
    sparseIntArray.put(R.id.subtitle_text2, 4);
    sparseIntArray.put(R.id.action_text, 5);
  }

  public long dirtyFlags = -1L;

  public FragmentDevShareEditShareAccountBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIdMap));
  }

  // Views are looked up once and handed over as an array
  private FragmentDevShareEditShareAccountBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(
        root,
        (TextView) bindings[2],
        (TextView) bindings[5],
        (ComToolBar) bindings[3],
        (PowerfulRoundEditText) bindings[1],
        component
    );
    this.devSharingEdt.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.errorText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long j;
    String displayedStr, formStr;
    DevShareEditShareAccountFrg.DevShareEditAccountStateHolder devShareEditAccountStateHolder;
    int i = 0;
    synchronized (this) {
      j = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    devShareEditAccountStateHolder = this.stateHolder;
    // Mask 15 covers every bit. With none set, both values stay null and no view is touched.
    if ((j & 15) != 0) {
      // Mask 13 covers bits 1, 4 and 8. The error text is refreshed on an errorState change, a new
      // holder or a full rebind, but not on a formState change.
      if ((j & 13) != 0) {
        ObservableField observableField = devShareEditAccountStateHolder != null ? devShareEditAccountStateHolder.errorState : null;
        updateRegistration(0, observableField);
        String str = observableField != null ? (String) observableField.get() : null;
        boolean isEmpty = TextUtils.isEmpty(str);
        if ((j & 13) != 0) {
          j |= isEmpty ? 32L : 16L;
        }
        if (isEmpty) {
          // 4 is View.INVISIBLE, so a null or empty error hides the text but keeps its space. Any
          // non-empty message leaves i at 0, which is View.VISIBLE.
          i = 4;
        }
        displayedStr = str;
      }
      else {
        displayedStr = null;
      }
      // Mask 14 covers bits 2, 4 and 8. The input text is refreshed on a formState change, a new
      // holder or a full rebind, but not on an error change.
      if ((j & 14) != 0) {
        ObservableField observableField2 = devShareEditAccountStateHolder != null ? devShareEditAccountStateHolder.formState : null;
        updateRegistration(1, observableField2);
        formStr = observableField2 != null ? (String) observableField2.get() : null;
      } else {
        formStr = null;
      }
    }
    else {
      formStr = null;
      displayedStr = null;
    }
    if ((14 & j) != 0) {
      TextViewBindingAdapter.c(this.devSharingEdt, formStr);
    }
    if ((j & 8) != 0) {
      // Only invalidateAll sets bit 8, so the inverse listener is attached on the first binding
      // and on later full rebinds, not on every change.
      TextViewBindingAdapter.d(this.devSharingEdt, this.accountInputListener);
    }
    if ((13 & j) != 0) {
      TextViewBindingAdapter.c(this.errorText, displayedStr);
      this.errorText.setVisibility(i);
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
      this.dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean q(int i, int i2, Object obj) {
    boolean z3 = false;
    // i of 1 with i2 of 0 sets bit 2, and i of 0 with i2 of 0 sets bit 1. Any other pair returns
    // false without marking anything.
    if (i != 0) {
      if (i != 1) {
        return false;
      }
      State state = (State) obj;
      if (i2 == 0) {
        synchronized (this) {
          this.dirtyFlags |= 2L;
        }
        z3 = true;
      }
      return z3;
    }
    State state2 = (State) obj;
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
    boolean z;
    // Only id 23, which setStateHolder also passes to notifyPropertyChanged, replaces the holder;
    // other ids return false.
    if (23 == i) {
      setStateHolder((DevShareEditShareAccountFrg.DevShareEditAccountStateHolder) obj);
      z = true;
    }
    else {
      z = false;
    }
    return z;
  }

  @Override
  public final void setStateHolder(@Nullable DevShareEditShareAccountFrg.DevShareEditAccountStateHolder stateHolder) {
    this.stateHolder = stateHolder;
    synchronized (this) {
      // Bit 4 falls within both mask 13 and mask 14, so a new holder refreshes the error text and
      // the input text together.
      this.dirtyFlags |= 4;
    }
    notifyPropertyChanged(23);
    requestRebind();
  }
}
