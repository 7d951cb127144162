/*
 * Declares the views and the bindable StorageStateHolder for the second SD-card storage panel;
 * LayoutTuyaSdcardData2BindingImpl supplies the views from its slot array and implements the
 * setter.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.fragment.tuya.TuyaSdcardStorageFragment;
import com.flyco.roundview.RoundTextView;

public abstract class LayoutTuyaSdcardData2Binding extends ViewDataBinding {
  @NonNull
  public final View viewDividerBottom;

  @NonNull
  public final View viewDividerTop;

  @NonNull
  public final ProgressBar progressStorage;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textFree;

  @NonNull
  public final TextView textTotal;

  /**
   * Declared as a RoundTextView; the implementation casts slot 11 to it.
   */
  @NonNull
  public final RoundTextView textStatus;

  @NonNull
  public final TextView textUsed;

  @NonNull
  public final TextView textPercent;

  @NonNull
  public final TextView textCapacity;

  @Bindable
  public TuyaSdcardStorageFragment.StorageStateHolder storageStateHolder;

  /**
   * LayoutTuyaSdcardData2BindingImpl fills these parameters by position, passing slot 14 as
   * viewDividerTop, 16 as viewDividerBottom and 3 as textCapacity. Swapping two parameters of the
   * same type would silently bind the wrong views.
   */
  public LayoutTuyaSdcardData2Binding(Object _bindingComponent, View _root,
      View viewDividerTop, View viewDividerBottom, ProgressBar progressStorage,
      ConstraintLayout layoutRoot, TextView textTotal, TextView textUsed, TextView textFree,
      RoundTextView textStatus, TextView textPercent, TextView textCapacity) {
    // The 6 matches the six registration slots 0-5 that the implementation uses.
    super(_root, 6, _bindingComponent);
    this.viewDividerTop = viewDividerTop;
    this.viewDividerBottom = viewDividerBottom;
    this.progressStorage = progressStorage;
    this.layoutRoot = layoutRoot;
    this.textFree = textFree;
    this.textTotal = textTotal;
    this.textStatus = textStatus;
    this.textUsed = textUsed;
    this.textPercent = textPercent;
    this.textCapacity = textCapacity;
  }

  /**
   * The implementation stores the holder, sets dirty bit 0x40 and notifies property 22.
   */
  public abstract void setStorageStateHolder(
      @Nullable TuyaSdcardStorageFragment.StorageStateHolder storageStateHolder);
}
