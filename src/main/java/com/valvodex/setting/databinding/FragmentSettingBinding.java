/*
 * Gives the settings page typed access to fragment_setting: its ComToolBar titleToolBar and four
 * text rows. inflate builds the layout and hands its root to bind, which finds each child once by
 * id. The constructor keeps them in final fields beside the root that getRoot returns.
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

/**
 * View binding of fragment_setting: the settings list under its toolbar.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComToolBar titleToolBar;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvWorkWith;

  @NonNull
  public final TextView tvLanguage;

  public FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ComToolBar titleToolBar, @NonNull TextView tvRegion, @NonNull TextView tvCountry, @NonNull TextView tvWorkWith, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.titleToolBar = titleToolBar;
    this.tvRegion = tvRegion;
    this.tvCountry = tvCountry;
    this.tvWorkWith = tvWorkWith;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither given layout params nor attached, and no
    // addView is attempted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Because the root is inflated detached and then added with addView, calling with
    // attachToParent true and a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Lookups run in the constructor's parameter order, and each found view is cast to that
    // parameter's type, so a view with a matching id but another widget type fails here.
    return new FragmentSettingBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.title_tool_bar),
        ViewBindings.findChildViewById(rootView, R.id.tv_region),
        ViewBindings.findChildViewById(rootView, R.id.tv_country),
        ViewBindings.findChildViewById(rootView, R.id.tv_work_with),
        ViewBindings.findChildViewById(rootView, R.id.tv_language));
  }
}
