/*
 * Declares the data binding base for a layout with a ConstraintLayout and two TextViews. bind
 * delegates to DataBindingUtil, which builds the concrete subclass registered for the view's
 * layout.
 */
package com.valvodex.modular.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PopDeleleButtomBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;
  @NonNull
  public final TextView primaryText;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final TextView secondaryText;

  static {
    DEFAULT_VALUE = 0;
  }

  public PopDeleleButtomBinding(Object _bindingComponent, View _root,
      TextView primaryText, ConstraintLayout rootLayout, TextView secondaryText) {
    super(_root, 0, _bindingComponent);
    this.primaryText = primaryText;
    this.rootLayout = rootLayout;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public static PopDeleleButtomBinding bind(@NonNull View view) {
    // The generic result is typed by this method's return type, so a view whose layout maps to a
    // different binding class fails with ClassCastException.
    return DataBindingUtil.bind(view);
  }
}
