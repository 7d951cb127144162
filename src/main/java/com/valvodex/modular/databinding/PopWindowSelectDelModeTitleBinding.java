/*
 * Base data binding for a layout whose only kept child is a ComToolBar; inflate builds it from its
 * layout resource through DataBindingUtil.
 */
package com.valvodex.modular.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.valvodex.modular.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.widget.ComToolBar;

public abstract class PopWindowSelectDelModeTitleBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;
  @NonNull
  public final ComToolBar toolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  public PopWindowSelectDelModeTitleBinding(Object _bindingComponent, View _root,
      ComToolBar toolbar) {
    super(_root, 0, _bindingComponent);
    this.toolbar = toolbar;
  }

  @NonNull
  public static PopWindowSelectDelModeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the inflated root gets no parent layout params,
    // and the caller must add it to a container.
    return DataBindingUtil.inflate(inflater, R.layout.pop_window_select_del_mode_title, null, false);
  }
}
