/*
 * View binding for the fragment_about_donation layout, holding its root, a content text view and a
 * ComToolBar. Both inflate overloads reach bind(), which finds the two children by id and hands
 * them to the constructor without null checks.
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

public final class FragmentAboutDonationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ComToolBar toolBar;

  /**
   * The text view comes first and the root second, and bind() follows that order; the two types
   * differ, so a swap would not compile.
   */
  public FragmentAboutDonationBinding(@NonNull TextView content,
      @NonNull ConstraintLayout rootView, @NonNull ComToolBar toolBar) {
    this.rootView = rootView;
    this.content = content;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutDonationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutDonationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_about_donation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutDonationBinding bind(@NonNull View rootView) {
    // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new FragmentAboutDonationBinding(ViewBindings.findChildViewById(rootView, R.id.content),
        (ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.tool_bar));
  }
}
