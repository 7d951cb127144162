/*
 * Wraps the fragment_base_add_dev_guide layout and exposes a ViewFlipper, a ComToolBar and a next
 * button as typed fields. inflate creates the layout and passes its root to bind, which fetches
 * the three children by id and builds the binding directly.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

public final class FragmentBaseAddDevGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final RoundTextView tvNext;

  @NonNull
  public final ComToolBar toolbar;

  /**
   * tvNext is the last parameter even though its field is declared before toolbar. Pass
   * arguments in parameter order.
   */
  public FragmentBaseAddDevGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewFlipper flipper, @NonNull ComToolBar toolbar,
      @NonNull RoundTextView tvNext) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.toolbar = toolbar;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseAddDevGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment. The result can be added to
    // a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseAddDevGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_base_add_dev_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseAddDevGuideBinding bind(@NonNull View rootView) {
    // Lookup types are inferred from the constructor parameters, so flipper, toolbar and tv_next
    // must stay in that order. The root cast requires a ConstraintLayout.
    return new FragmentBaseAddDevGuideBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.flipper),
        ViewBindings.findChildViewById(rootView, R.id.toolbar),
        ViewBindings.findChildViewById(rootView, R.id.tv_next));
  }
}
