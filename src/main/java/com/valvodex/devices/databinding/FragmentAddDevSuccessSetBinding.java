package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

/** 添加设备成功设置页面 */
public final class FragmentAddDevSuccessSetBinding implements ViewBinding {
  /**
   * The view returned by getRoot.
   */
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
   * The parameter order (toolBar, titleText, actionButton) differs from the field order. Callers
   * must follow the parameters.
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
}
