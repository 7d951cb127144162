/*
 * Holds the success-set page's root, toolbar, title text and action button, inflated from
 * fragment_add_dev_success_set without attaching, and then finds the three children by id in
 * bind().
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

/** 添加设备成功设置页面 */
public final class FragmentAddDevSuccessSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /** 按钮 */
  @NonNull
  public final RoundTextView actionButton;

  @NonNull
  public final TextView titleText;

  /** 头部标题栏 */
  @NonNull
  public final ComToolBar toolBar;

  /**
   * The parameter order (toolBar, titleText, actionButton) differs from the field order, so direct
   * callers must follow the parameters, not the declarations.
   */
  public FragmentAddDevSuccessSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComToolBar toolBar, @NonNull TextView titleText,
      @NonNull RoundTextView actionButton) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.titleText = titleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDevSuccessSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand afterward, so bind() always works on an
    // unattached root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_dev_success_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDevSuccessSetBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout, or this cast throws ClassCastException; the three
    // lookups run in parameter order.
    return new FragmentAddDevSuccessSetBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.tool_bar),
        ViewBindings.findChildViewById(rootView, R.id.title_text),
        ViewBindings.findChildViewById(rootView, R.id.action_button));
  }
}
