/*
 * Abstract binding for the device-data fragment layout: it holds the page refresh layout and
 * RecyclerView of that layout plus a nullable select-delete view model slot, and its inflate
 * methods create an instance through DataBindingUtil for R.layout.fragment_data_device.
 */
package com.valvodex.messgecenter.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.valvodex.messgecenter.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.valvodex.modular.base.module.FgModuleSelectDelete;

public abstract class FragmentDataDeviceBinding extends ViewDataBinding {
  public static final int ZERO;

  @NonNull
  public final PageRefreshLayout devPage;

  @NonNull
  public final RecyclerView devRv;

  @Nullable
  public FgModuleSelectDelete.SelectDeleteVM selectDeleteVm;

  static {
    ZERO = 0;
  }

  public FragmentDataDeviceBinding(Object _bindingComponent, View _root,
      PageRefreshLayout devPage, RecyclerView devRv) {
    super(_root, 0, _bindingComponent);
    this.devPage = devPage;
    this.devRv = devRv;
  }

  /**
   * Left to subclasses; FragmentDataDeviceBindingImpl implements it with an empty body.
   */
  public abstract void bindFields();

    @NonNull
    public static FragmentDataDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDataDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_data_device, root, attachToRoot);
    }
}
