/*
 * Declares the data-binding base type for the fragment_device_connection layout. It has final
 * fields for a connection panel, three Groups, an image, three dividers, a toolbar and five text
 * views, plus a bindable DeviceConnectionViewmodel. FragmentDeviceConnectionBindingImpl fills
 * these fields from its mapped views and implements setViewmodel. The static inflate methods go
 * through DataBindingUtil.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.devices.viewmodel.DeviceConnectionViewmodel;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.RoundConstraintLayout;

public abstract class FragmentDeviceConnectionBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final RoundConstraintLayout connectionLayout;

  @NonNull
  public final Group firstGroup;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Group thirdGroup;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView hintText;

  /**
   * Holds the last value given to setViewmodel. The implementation reads it at the start of every
   * binding pass.
   */
  @Bindable
  public DeviceConnectionViewmodel mViewmodel;

  static {
    NONE = 0;
  }

  /**
   * Parameter order differs from field order. The three Groups come right after connectionLayout,
   * and secondGroup comes before thirdGroup; the implementation fills them from slots 8 and 7.
   */
  public FragmentDeviceConnectionBinding(Object _bindingComponent, View _root,
      RoundConstraintLayout connectionLayout, Group firstGroup, Group secondGroup, Group thirdGroup,
      ImageView image, View firstDivider, View secondDivider, View thirdDivider, ComToolBar toolBar,
      TextView statusText, TextView nameText, TextView detailText, TextView timeText,
      TextView typeText, TextView hintText) {
    // Passes 1 to the superclass, where the chart bindings pass 0. The implementation's q handles
    // only field index 0.
    super(_root, 1, _bindingComponent);
    this.connectionLayout = connectionLayout;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.thirdGroup = thirdGroup;
    this.image = image;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.toolBar = toolBar;
    this.statusText = statusText;
    this.nameText = nameText;
    this.detailText = detailText;
    this.timeText = timeText;
    this.typeText = typeText;
    this.hintText = hintText;
  }

  /**
   * FragmentDeviceConnectionBindingImpl stores the value, sets dirty value 2, fires property 31
   * and calls s.
   */
  public abstract void setViewmodel(@Nullable DeviceConnectionViewmodel viewmodel);

    @NonNull
    public static FragmentDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_device_connection, root, attachToRoot);
    }
}
