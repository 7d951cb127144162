/*
 * View binding for the fragment_account_securiy layout: a divider view, two text items and a
 * ComToolBar under a ConstraintLayout root. The inflate overloads feed bind(), which finds each
 * child by id and passes it straight to the constructor.
 */
package com.valvodex.setting.databinding;

import androidx.viewbinding.ViewBindings;
import com.valvodex.setting.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentAccountSecuriyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstItem;

  @NonNull
  public final TextView secondItem;

  @NonNull
  public final ComToolBar toolBar;

  /**
   * The parameter order is root, divider, toolbar, first item, second item, which differs from the
   * field order. firstItem and secondItem share a type, so swapping them still compiles.
   */
  public FragmentAccountSecuriyBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ComToolBar toolBar, @NonNull TextView firstItem, @NonNull TextView secondItem) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSecuriyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSecuriyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_account_securiy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSecuriyBinding bind(@NonNull View rootView) {
    // Arguments follow the constructor's order, with the toolbar before the two items, and a child
    // absent from the layout arrives as null.
    return new FragmentAccountSecuriyBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.divider),
        ViewBindings.findChildViewById(rootView, R.id.tool_bar),
        ViewBindings.findChildViewById(rootView, R.id.first_item),
        ViewBindings.findChildViewById(rootView, R.id.second_item));
  }
}
