/*
 * Binds the location suggestion layout, whose only required child is a ComToolBar under tool_bar.
 * inflate builds the view tree and optionally adds it to the parent, and bind finds the toolbar or
 * throws a NullPointerException naming the missing ID.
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

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentLocationSuggestionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ComToolBar toolbar;

    public FragmentLocationSuggestionBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ComToolBar toolbar) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static FragmentLocationSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-derived layout parameters without attaching
    // it; addView then attaches it. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_location_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationSuggestionBinding bind(@NonNull View rootView) {
    // id starts at 0 but is always set before the only path to the throw, so the message names
    // tool_bar.
    int id = 0;
    missingId: {
      id = R.id.tool_bar;
      ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root is cast only after the toolbar is found; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new FragmentLocationSuggestionBinding((ConstraintLayout) rootView, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
