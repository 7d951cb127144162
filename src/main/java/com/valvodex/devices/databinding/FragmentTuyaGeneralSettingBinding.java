/*
 * Declares the bindable stateHolder and the RecyclerView and ComToolBar of the general settings
 * layout. The inflate helpers go through DataBindingUtil, so the concrete binding for
 * fragment_tuya_general_setting is what gets created, and setStateHolder is implemented there.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.devices.fragment.tuya.TuyaGeneralSettingFragment;
import com.valvodex.modular.widget.ComToolBar;

public abstract class FragmentTuyaGeneralSettingBinding extends ViewDataBinding {
  public static final int NO_FLAGS;

  @Bindable
  public TuyaGeneralSettingFragment.GeneralSettingStateHolder stateHolder;

  @NonNull
  public final RecyclerView generalSettingRv;

  @NonNull
  public final ComToolBar toolBar;

  static {
    NO_FLAGS = 0;
  }

  public FragmentTuyaGeneralSettingBinding(View _root, RecyclerView generalSettingRv, ComToolBar toolBar,
      Object _bindingComponent) {
    // One observed slot, which the implementation uses as slot 0 for stateHolder.settingItems.
    super(_root, 1, _bindingComponent);
    this.generalSettingRv = generalSettingRv;
    this.toolBar = toolBar;
  }

  public abstract void setStateHolder(
      @Nullable TuyaGeneralSettingFragment.GeneralSettingStateHolder stateHolder);

  @NonNull
  public static FragmentTuyaGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the views with no parent and without attaching them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaGeneralSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_tuya_general_setting, root, attachToRoot);
  }
}
