/*
 * Binds a layout whose only bound view is its root ConstraintLayout: inflate inflates the layout,
 * optionally attaches it to the parent, and bind wraps the root without any child lookups.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentTestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // No child ids are looked up, so bind fails only when the view is not a ConstraintLayout, with
    // a ClassCastException.
    return new FragmentTestBinding((ConstraintLayout) rootView);
  }
}
