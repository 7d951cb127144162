/*
 * Holds the typed views and the one bindable device bean for a row of the device management list.
 * The concrete subclass implements the setter, marks the row dirty and draws it. bind() casts what
 * ViewDataBinding.b returns for the item_mgr_devices_rv_single layout.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.home.mgrui.DevicesMgrFragment;

public abstract class ItemMgrDevicesRvSingleBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textName;

  @Bindable
  public DevicesMgrFragment.DevMgrBean mDevMgrBean;

  /**
   * Stores the three views in the order badge, icon, name. The subclass fills them from slots 1, 3
   * and 2 of its bindings array, so this parameter order must match those slots.
   */
  public ItemMgrDevicesRvSingleBinding(Object _bindingComponent, View _root,
      ImageView imageBadge, ImageView imageIcon, TextView textName) {
    super(_root, 0, _bindingComponent);
    this.imageBadge = imageBadge;
    this.imageIcon = imageIcon;
    this.textName = textName;
  }

  public static ItemMgrDevicesRvSingleBinding bind(@NonNull View view) {
    return (ItemMgrDevicesRvSingleBinding) ViewDataBinding.b(view, R.layout.item_mgr_devices_rv_single, null);
  }

  @Nullable
  public DevicesMgrFragment.DevMgrBean getDevMgrBean() {
      return mDevMgrBean;
  }

  /**
   * The subclass stores the bean and sets dirty bit 0x1, so the next e() pass redraws the row.
   */
  public abstract void setDevMgrBean(@Nullable DevicesMgrFragment.DevMgrBean devMgrBean);
}
