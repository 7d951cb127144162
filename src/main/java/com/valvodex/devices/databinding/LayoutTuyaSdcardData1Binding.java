/*
 * Abstract binding for the SD card storage data layout. It declares a bindable StorageStateHolder
 * and keeps final references to nine views: two dividers, a progress bar, the root
 * ConstraintLayout and five text views. The constructor copies each view argument into its field.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.fragment.tuya.TuyaSdcardStorageFragment;

public abstract class LayoutTuyaSdcardData1Binding extends ViewDataBinding {

  /**
   * No setter for this field is declared in this class.
   */
  @Bindable
  public TuyaSdcardStorageFragment.StorageStateHolder mStorageState;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ProgressBar progressStorage;

  @NonNull
  public final TextView textFree;

  @NonNull
  public final TextView textPercent;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textUsed;

  @NonNull
  public final View viewDividerBottom;

  @NonNull
  public final View viewDividerTop;

  /**
   * Parameter order differs from the field declaration order, so callers must pass views in this
   * signature's order.
   */
  public LayoutTuyaSdcardData1Binding(Object _bindingComponent, View _root, View viewDividerTop,
      View viewDividerBottom, ProgressBar progressStorage, ConstraintLayout layoutRoot,
      TextView textTotal, TextView textUsed, TextView textFree, TextView textStatus,
      TextView textPercent) {
    super(_bindingComponent, _root, 6);
    this.viewDividerTop = viewDividerTop;
    this.viewDividerBottom = viewDividerBottom;
    this.progressStorage = progressStorage;
    this.layoutRoot = layoutRoot;
    this.textTotal = textTotal;
    this.textUsed = textUsed;
    this.textFree = textFree;
    this.textStatus = textStatus;
    this.textPercent = textPercent;
  }
}
