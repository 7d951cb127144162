/*
 * Binds the fragment_station_time_setting layout to typed fields for its root, rounded content
 * container and toolbar. inflate creates the root and passes it to bind, which requires both child
 * views and throws NullPointerException naming the first missing one. Any binding that bind
 * returns therefore holds both views.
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
import com.valvodex.modular.widget.RoundConstraintLayout;

public final class FragmentStationTimeSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RoundConstraintLayout contentLayout;
    @NonNull
    public final ComToolBar toolBar;

    public FragmentStationTimeSettingBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull RoundConstraintLayout contentLayout,
                                             @NonNull ComToolBar toolBar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.toolBar = toolBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentStationTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStationTimeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used here; when attachToParent is true the root is added
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_station_time_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStationTimeSettingBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id, so a break leaves id at the view that was absent; the
    // starting 0 never reaches the message.
    int id = 0;
    missingId: {
      id = R.id.content_layout;
      RoundConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.tool_bar;
      ComToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentStationTimeSettingBinding((ConstraintLayout) rootView, contentLayout, toolBar);
    }
    // For example, a missing tool_bar with content_layout present puts R.id.tool_bar's full
    // resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
