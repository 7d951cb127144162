/*
 * Declares the base binding for an SD-card formatting view: a CircleDownloadProgressBar, a title
 * text and a bindable StorageStateHolder whose setter a subclass must supply.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.fragment.tuya.TuyaSdcardStorageFragment;
import com.valvodex.modular.widget.CircleDownloadProgressBar;

public abstract class LayoutTuyaSdcardFormatingBinding extends ViewDataBinding {
  @NonNull
  public final CircleDownloadProgressBar progressCircle;

  @NonNull
  public final TextView textTitle;

  @Bindable
  public TuyaSdcardStorageFragment.StorageStateHolder storageStateHolder;

  public LayoutTuyaSdcardFormatingBinding(Object _bindingComponent, View _root,
      CircleDownloadProgressBar progressCircle, TextView textTitle) {
    // The third argument reserves one observed field slot for the subclass.
    super(_bindingComponent, _root, 1);
    this.progressCircle = progressCircle;
    this.textTitle = textTitle;
  }

  public abstract void setStorageStateHolder(
      @Nullable TuyaSdcardStorageFragment.StorageStateHolder storageStateHolder);
}
