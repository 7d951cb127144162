/*
 * Declares the data-binding item for a shared-user row: icon, name, status and root views, plus
 * one bindable SharedUserInfo with an abstract setter. The Impl subclass fills the icon and name
 * from that info, and bind returns it for a view inflated from item_share_main_rv.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.datamodel.SharedUserInfo;

public abstract class ItemShareMainRvBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView statusView;

  @Bindable
  public SharedUserInfo sharedUserInfo;

  public ItemShareMainRvBinding(Object _bindingComponent, View _root,
      ImageView iconView, TextView nameView, ConstraintLayout rootLayout, TextView statusView) {
    // The count of 0 means this row registers no observable fields for change callbacks.
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.nameView = nameView;
    this.rootLayout = rootLayout;
    this.statusView = statusView;
  }

  public abstract void setSharedUserInfo(@Nullable SharedUserInfo sharedUserInfo);

  public static ItemShareMainRvBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    return (ItemShareMainRvBinding) ViewDataBinding.bind(null, view, R.layout.item_share_main_rv);
  }
}
