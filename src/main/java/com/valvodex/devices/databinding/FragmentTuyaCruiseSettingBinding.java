/*
 * Declares the views and the bound state holder of the cruise setting screen's data binding, plus
 * inflate entry points that go through DataBindingUtil. A concrete subclass fills the fields from
 * the inflated layout and implements setCruisStateHolder. The holder it stores is read when
 * bindings run, so callers inflate first and then set the holder.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.fragment.tuya.TuyaCruisSettingFragment;
import com.valvodex.modular.widget.ComToolBar;

public abstract class FragmentTuyaCruiseSettingBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final Group group;

  @NonNull
  public final ItemMultiTextSelBinding item1;

  @NonNull
  public final ItemMultiTextSelBinding item2;

  @NonNull
  public final ItemMultiTextSelBinding item3;

  @NonNull
  public final ItemMultiTextSelBinding item4;

  @NonNull
  public final ItemTuyaSettingBinding settingItem;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView titleText;

  @Bindable
  public TuyaCruisSettingFragment.CruisStateHolder mCruisStateHolder;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameters are not in field declaration order: settingItem and layout come before item1 to
   * item4. The four ItemMultiTextSelBinding arguments share a type, so the compiler does not check
   * their order.
   */
  public FragmentTuyaCruiseSettingBinding(Object _bindingComponent, View _root,
      ComToolBar toolBar, Group group, ItemTuyaSettingBinding settingItem,
      ConstraintLayout layout, ItemMultiTextSelBinding item1, ItemMultiTextSelBinding item2,
      ItemMultiTextSelBinding item3, ItemMultiTextSelBinding item4, TextView titleText,
      View divider1, View divider2) {
    // 2 is the count of locally observed fields, matching the two local field cases handled in the
    // subclass's change callback.
    super(_bindingComponent, _root, 2);
    this.toolBar = toolBar;
    this.group = group;
    this.settingItem = settingItem;
    this.layout = layout;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.titleText = titleText;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  public abstract void setCruisStateHolder(@Nullable TuyaCruisSettingFragment.CruisStateHolder cruisStateHolder);

  @NonNull
  public static FragmentTuyaCruiseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaCruiseSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil inflates, attaches when attachToRoot is true and returns the binding mapped
    // to this layout.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_tuya_cruise_setting, root, attachToRoot);
  }
}
