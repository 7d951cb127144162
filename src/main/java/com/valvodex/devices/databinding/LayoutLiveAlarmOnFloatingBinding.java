/*
 * Abstract data-binding base that holds no view fields and only forwards the root view and binding
 * component upward.
 */
package com.valvodex.devices.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutLiveAlarmOnFloatingBinding extends ViewDataBinding {

  public LayoutLiveAlarmOnFloatingBinding(Object _bindingComponent, View _root) {
    super(_root, 1, _bindingComponent);
  }
}
