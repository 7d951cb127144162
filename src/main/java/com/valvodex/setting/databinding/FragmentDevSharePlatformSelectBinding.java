/*
 * Holds the views of the platform-selection screen. inflate creates the layout without attaching
 * it, then adds it to the parent when asked. bind looks up the two platform layouts and the tool
 * bar by id under the given root.
 */
package com.valvodex.setting.databinding;

import androidx.viewbinding.ViewBindings;
import com.valvodex.setting.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.RoundConstraintLayout;

public final class FragmentDevSharePlatformSelectBinding implements ViewBinding {

  @NonNull
  public final RoundConstraintLayout firstPlatformLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundConstraintLayout secondPlatformLayout;

  @NonNull
  public final ComToolBar toolBar;

  public FragmentDevSharePlatformSelectBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundConstraintLayout roundConstraintLayout, @NonNull RoundConstraintLayout roundConstraintLayout2, @NonNull ComToolBar comToolBar) {
    this.rootLayout = constraintLayout;
    this.firstPlatformLayout = roundConstraintLayout;
    this.secondPlatformLayout = roundConstraintLayout2;
    this.toolBar = comToolBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootLayout;
  }

  @NonNull
  public static FragmentDevSharePlatformSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevSharePlatformSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachment off and adds the view by hand afterwards, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dev_share_platform_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevSharePlatformSelectBinding bind(@NonNull View rootView) {
    // rootView must be a ConstraintLayout or the cast fails. Each child lookup result is passed
    // straight to the constructor, so a child that is not found leaves its field null.
    return new FragmentDevSharePlatformSelectBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.first_platform_layout),
        ViewBindings.findChildViewById(rootView, R.id.second_platform_layout),
        ViewBindings.findChildViewById(rootView, R.id.tool_bar));
  }
}
