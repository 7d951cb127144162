/*
 * Binds a layout whose ConstraintLayout root holds an icon, a round button and a title text.
 * inflate creates the view tree and passes it to bind. bind looks up each child by ID and either
 * builds the binding or throws, naming the first missing ID.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

/**
 * 事件未完成状态数据绑定类。
 */
public final class FragmentEventNotCompletedBinding implements ViewBinding {
    @NonNull public final RoundTextView button;
    @NonNull public final ImageView icon;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView tvTitle;
    /**
     * Parameter order is root, icon, button, tvTitle, which differs from the field order.
     * Callers must pass views in that order.
     */
    public FragmentEventNotCompletedBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon, @NonNull RoundTextView button, @NonNull TextView tvTitle) { this.rootLayout = root; this.icon = icon; this.button = button; this.tvTitle = tvTitle; }
    @NonNull @Override public final View getRoot() { return rootLayout; }

  @NonNull
  public static FragmentEventNotCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventNotCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards still lets parent supply
    // layout parameters. parent must be non-null when attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.fragment_event_not_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventNotCompletedBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it names the view that was not found.
    int id = 0;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.button;
      RoundTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // The tvTitle field is filled from the view with ID title_text.
      id = R.id.title_text;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout, so a root of a different type throws
      // ClassCastException.
      return new FragmentEventNotCompletedBinding((ConstraintLayout) rootView, icon, button, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
