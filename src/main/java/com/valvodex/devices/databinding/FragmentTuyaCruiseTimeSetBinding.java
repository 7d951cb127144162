/*
 * Binds the cruise time setting layout to its toolbar and three text views for a start time, an
 * end time and a tomorrow marker. inflate inflates the layout detached, attaches it with addView
 * when asked and calls bind. bind looks the four children up by id and passes them to the
 * constructor in parameter order.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentTuyaCruiseTimeSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by R.id.tool_bar.
   */
  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTomorrow;

  /**
   * tvEndTime comes before tvStartTime and both are TextViews, so passing them in the wrong
   * order compiles silently.
   */
  public FragmentTuyaCruiseTimeSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComToolBar toolBar, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvTomorrow) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTomorrow = tvTomorrow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaCruiseTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that returns the root detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaCruiseTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tuya_cruise_time_set, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaCruiseTimeSetBinding bind(@NonNull View rootView) {
    // Lookups go in unchecked, so an id absent from the layout leaves its field null. tv_end_time
    // is looked up second and tv_start_time third, matching the constructor.
    return new FragmentTuyaCruiseTimeSetBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.tool_bar),
        ViewBindings.findChildViewById(rootView, R.id.tv_end_time),
        ViewBindings.findChildViewById(rootView, R.id.tv_start_time),
        ViewBindings.findChildViewById(rootView, R.id.tv_tomorrow));
  }
}
