/*
 * Abstract binding for a device message list item, holding its checkbox, ConstraintLayout and
 * three text views plus two bindable fields, a state holder and a device message bean. Subclasses
 * implement both setters, and bind casts the result of ViewDataBinding.b for R.layout.item_dev to
 * this type.
 */
package com.valvodex.messgecenter.databinding;

import com.valvodex.messgecenter.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvodex.messgecenter.FragmentMsgCenterDevice;
import com.valvodex.modular.request.MessageCenterRequest;

public abstract class ItemDevBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Public and mutable, so writing it directly skips the dirty flag that setStateHolder sets in
   * ItemDevBindingImpl.
   */
  @Bindable
  public FragmentMsgCenterDevice.MsgCenterDevStateHolder stateHolder;

  @Bindable
  public MessageCenterRequest.DevMsgBean devMsg;

  public ItemDevBinding(Object _bindingComponent, View _root,
      CheckBox checkBox, ConstraintLayout layout, TextView contentText, TextView timeText,
      TextView titleText) {
    super(_root, 1, _bindingComponent);
    this.checkBox = checkBox;
    this.layout = layout;
    this.contentText = contentText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  public abstract void setStateHolder(@Nullable FragmentMsgCenterDevice.MsgCenterDevStateHolder stateHolder);

  /**
   * Implementations must mark devMsg dirty so that e refreshes the checkbox's checked state.
   */
  public abstract void setDevMsg(@Nullable MessageCenterRequest.DevMsgBean devMsg);

  public static ItemDevBinding bind(@NonNull View view) {
    // Touches DataBindingUtil so that its default mapper is initialised.
    DataBinderMapperImpl mapper = DataBindingUtil.a_4;
    return (ItemDevBinding) ViewDataBinding.b(view, R.layout.item_dev, null);
  }
}
