/*
 * Abstract data-binding class for the fragment_about_tuya_device layout: it stores the layout's
 * child views and a bindable DeviceSettingViewData, while the concrete subclass implements
 * setDeviceSettingViewData and the update pass. The constructor hands the binding component, the
 * root and the number 8 to ViewDataBinding, then only stores the view references. Both inflate
 * overloads end in DataBindingUtil.inflate with this layout, whose result is returned as this
 * type.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.datamodel.DeviceSettingViewData;
import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

public abstract class FragmentAboutTuyaDeviceBinding extends ViewDataBinding {
  /**
   * Blank final assigned 0 in the static block below.
   */
  public static final int DEFAULT_FLAG;

  /**
   * Public and unannotated for nullness; the subclass assigns it in setDeviceSettingViewData and
   * reads it at the start of each update pass, where null is tolerated.
   */
  @Bindable
  public DeviceSettingViewData deviceSettingViewData;

  @NonNull
  public final ConstraintLayout clUuid;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Group groupModel;

  @NonNull
  public final Group groupSn;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final RoundTextView removeButton;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView valueText;

  static {
    DEFAULT_FLAG = 0;
  }

  public FragmentAboutTuyaDeviceBinding(Object _bindingComponent, View _root,
      ConstraintLayout clUuid, ConstraintLayout contentLayout, Group groupModel,
      Group groupSn, ImageView arrowImage, View divider1, View divider2, View divider3,
      LinearLayout itemsLayout, ComToolBar toolBar, TextView nameText, TextView titleText,
      TextView modelText, TextView idText, RoundTextView removeButton, TextView versionText,
      TextView statusText, TextView valueText) {
    // The 8 passed up equals the count of observable slots, 0 to 7, that the subclass hands to B.
    super(_bindingComponent, _root, 8);
    this.clUuid = clUuid;
    this.contentLayout = contentLayout;
    this.groupModel = groupModel;
    this.groupSn = groupSn;
    this.arrowImage = arrowImage;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.itemsLayout = itemsLayout;
    this.toolBar = toolBar;
    this.nameText = nameText;
    this.titleText = titleText;
    this.modelText = modelText;
    this.idText = idText;
    this.removeButton = removeButton;
    this.versionText = versionText;
    this.statusText = statusText;
    this.valueText = valueText;
  }

  /**
   * The subclass stores the data, marks it dirty and notifies property 2; null is allowed, giving
   * null texts and hiding the arrow and remove button.
   */
  public abstract void setDeviceSettingViewData(@Nullable DeviceSettingViewData data);

  @NonNull
  public static FragmentAboutTuyaDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutTuyaDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_about_tuya_device, root, attachToRoot);
  }
}
