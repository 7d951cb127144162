/*
 * Gives typed access to the fragment_works_with_platform_select layout: a ConstraintLayout root
 * containing a ComToolBar title and two RoundConstraintLayout panels, mainLayout and
 * secondMainLayout. Inflation goes through inflate, which may attach the root to a parent, and
 * then through bind, which resolves the three children by id. getRoot exposes the root.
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

public final class FragmentWorksWithPlatformSelectBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundConstraintLayout mainLayout;

    @NonNull
    public final RoundConstraintLayout secondMainLayout;

    @NonNull
    public final ComToolBar title;

    public FragmentWorksWithPlatformSelectBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundConstraintLayout roundConstraintLayout, @NonNull RoundConstraintLayout roundConstraintLayout2, @NonNull ComToolBar comToolBar) {
        this.rootView = constraintLayout;
        this.mainLayout = roundConstraintLayout;
        this.secondMainLayout = roundConstraintLayout2;
        this.title = comToolBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentWorksWithPlatformSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorksWithPlatformSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root's layout params from
    // parent, while the following branch does the attaching. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_works_with_platform_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorksWithPlatformSelectBinding bind(@NonNull View rootView) {
    // Both main_layout and second_main_layout must be RoundConstraintLayout views to match the
    // constructor's parameter types, or the inferred cast throws ClassCastException.
    return new FragmentWorksWithPlatformSelectBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.main_layout),
        ViewBindings.findChildViewById(rootView, R.id.second_main_layout),
        ViewBindings.findChildViewById(rootView, R.id.title));
  }
}
