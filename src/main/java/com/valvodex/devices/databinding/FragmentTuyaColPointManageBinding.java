/*
 * Binds the col point manage layout to its toolbar, a RecyclerView and an empty-state image and
 * text. inflate inflates the layout detached, adds it to the parent when asked and hands the root
 * to bind. bind looks up the four children by id and passes them to the constructor in parameter
 * order.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentTuyaColPointManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Parameter order matches field declaration order, so positional calls line up with the fields.
   */
  public FragmentTuyaColPointManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComToolBar toolBar, @NonNull ImageView ivEmpty, @NonNull RecyclerView rv,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.ivEmpty = ivEmpty;
    this.rv = rv;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaColPointManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that returns the root detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaColPointManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tuya_col_point_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaColPointManageBinding bind(@NonNull View rootView) {
    // No lookup is checked, so a missing id leaves that field null. toolBar comes from
    // R.id.tool_bar and rv from R.id.rv, and a view of the wrong type throws ClassCastException
    // when passed.
    return new FragmentTuyaColPointManageBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.tool_bar),
        ViewBindings.findChildViewById(rootView, R.id.iv_empty),
        ViewBindings.findChildViewById(rootView, R.id.rv),
        ViewBindings.findChildViewById(rootView, R.id.tv_empty));
  }
}
