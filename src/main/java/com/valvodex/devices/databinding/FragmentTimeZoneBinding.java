/*
 * Binds the time zone screen layout to its RecyclerView and toolbar. inflate inflates the layout
 * detached, attaches it with addView on request and passes the root to bind. bind looks up the
 * RecyclerView and then the toolbar by id, and fails with a NullPointerException naming the first
 * one it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentTimeZoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTimezones;

  @NonNull
  public final ComToolBar toolbar;

  public FragmentTimeZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTimezones, @NonNull ComToolBar toolbar) {
    this.rootView = rootView;
    this.rvTimezones = rvTimezones;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeZoneBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      // The field is rvTimezones but the lookup uses the layout id recycler_view, so renaming that
      // id in the layout means changing it here as well.
      id = R.id.recycler_view;
      RecyclerView rvTimezones = ViewBindings.findChildViewById(rootView, id);
      if (rvTimezones == null) {
        break missingId;
      }
      id = R.id.tool_bar;
      ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new FragmentTimeZoneBinding((ConstraintLayout) rootView, rvTimezones, toolbar);
    }
    // This line is reached only through a break, since a complete lookup returns inside the block.
    // getResourceName turns the stored id back into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
