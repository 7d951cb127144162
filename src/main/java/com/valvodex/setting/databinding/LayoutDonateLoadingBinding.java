/*
 * Wraps a loading layout that has only a ConstraintLayout root. Both inflate overloads inflate
 * layout_donate_loading and hand the root to bind, which casts it and builds the binding.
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

public final class LayoutDonateLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutDonateLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDonateLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDonateLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps root as the inflated layout,
    // since attaching inside inflate would return the parent instead. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_donate_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDonateLoadingBinding bind(@NonNull View rootView) {
    return new LayoutDonateLoadingBinding((ConstraintLayout) rootView);
  }
}
