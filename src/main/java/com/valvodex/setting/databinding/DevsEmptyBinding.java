/*
 * Abstract data-binding base that holds the root ConstraintLayout and a Boolean value;
 * DevsEmptyBindingImpl stores that value and feeds it to ViewBindingAdapter.gone on the root.
 */
package com.valvodex.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DevsEmptyBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  public Boolean mDataValue;

  public DevsEmptyBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout) {
    super(_root, 0, _bindingComponent);
    this.rootLayout = rootLayout;
  }
}
