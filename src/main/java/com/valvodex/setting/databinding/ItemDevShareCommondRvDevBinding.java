/*
 * Declares the data-binding item for one child-device row of a shared-device list. It holds five
 * view references, four bindable variables with abstract setters, and a bind helper. The Impl
 * subclass supplies the setters and the binding logic, and bind returns that subclass for a view
 * inflated from item_dev_share_commond_rv_dev.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.datamodel.SharedDeviceInfo;
import com.valvodex.setting.viewmodel.state.DevShareDetailStateHolder;

public abstract class ItemDevShareCommondRvDevBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView statusView;

  @Bindable
  public DevShareDetailStateHolder stateHolder;

  @Bindable
  public SharedDeviceInfo sharedDeviceInfo;

  @Bindable
  public String deviceName;

  /**
   * In the Impl subclass, checked decides whether the check box is visible; the box's checked
   * state comes from sharedDeviceInfo.isSelect.
   */
  @Bindable
  public Boolean checked;

  public ItemDevShareCommondRvDevBinding(Object _bindingComponent, View _root,
      ImageView iconView, CheckBox checkBox,
      ConstraintLayout rootLayout, TextView nameView, TextView statusView) {
    super(_root, 1, _bindingComponent);
    this.iconView = iconView;
    this.checkBox = checkBox;
    this.rootLayout = rootLayout;
    this.nameView = nameView;
    this.statusView = statusView;
  }

  public abstract void setStateHolder(@Nullable DevShareDetailStateHolder stateHolder);

  public abstract void setSharedDeviceInfo(@Nullable SharedDeviceInfo sharedDeviceInfo);

  public abstract void setDeviceName(@Nullable String deviceName);

  public abstract void setChecked(@Nullable Boolean checked);

  public static ItemDevShareCommondRvDevBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Passes a null binding component and this item's layout id, then casts the result to this
    // type.
    return (ItemDevShareCommondRvDevBinding) ViewDataBinding.bind(null, view, R.layout.item_dev_share_commond_rv_dev);
  }
}
