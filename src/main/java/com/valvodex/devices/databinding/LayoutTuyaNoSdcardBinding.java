/*
 * Abstract binding base for the no-SD-card layout, passing root, 0 and component to
 * ViewDataBinding.
 */
package com.valvodex.devices.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutTuyaNoSdcardBinding extends ViewDataBinding {

  public LayoutTuyaNoSdcardBinding(Object _bindingComponent, View _root) {
    super(_root, 0, _bindingComponent);
  }
}
