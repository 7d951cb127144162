/*
 * Declares the direction settings screen's data binding fields, two included setting item bindings
 * and a toolbar, with inflate methods that go through DataBindingUtil, and a concrete subclass
 * fills the fields from the inflated layout.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.widget.ComToolBar;

public abstract class FragmentTuyaDirectionSettingsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ItemTuyaSettingBinding item1;

  @NonNull
  public final ItemTuyaSettingBinding item2;

  @NonNull
  public final ComToolBar toolBar;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * item1 and item2 share a type, so the compiler does not check their order in a call.
   */
  public FragmentTuyaDirectionSettingsBinding(Object _bindingComponent, View _root,
      ItemTuyaSettingBinding item1, ItemTuyaSettingBinding item2,
      ComToolBar toolBar) {
    super(_root, 2, _bindingComponent);
    this.item1 = item1;
    this.item2 = item2;
    this.toolBar = toolBar;
  }

  @NonNull
  public static FragmentTuyaDirectionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that returns the root detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaDirectionSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil inflates, attaches when attachToRoot is true and returns the binding mapped
    // to this layout.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_tuya_direction_settings, root, attachToRoot);
  }
}
