/*
 * Holds direct references to the power manager screen's root layout, toolbar, scroll view, power
 * saving switch and next text, so callers reach them without their own id lookups. inflate builds
 * the view tree from its layout and hands the root to bind, which looks each child up by id once
 * and keeps it in a final field.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;
import com.valvodex.modular.widget.ComToolBar;

/**
 * The power manager screen of a calverex camera: the power saving switch, and the guide's next
 * button at the bottom of the scroll view.
 */
public final class FragmentTuyaPowerManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Switch powerSavingSwitch;

  @NonNull
  public final TextView tvNext;

  private FragmentTuyaPowerManagerBinding(@NonNull ConstraintLayout rootView, @NonNull ComToolBar toolbar,
      @NonNull ScrollView scrollView, @NonNull Switch powerSavingSwitch, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.powerSavingSwitch = powerSavingSwitch;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaPowerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated view itself rather than the parent, and bind
    // needs that view as its root. The parent still supplies the root's layout params, and with
    // attachToParent true it must be non-null, since the root is added to it here.
    View root = inflater.inflate(R.layout.fragment_tuya_power_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaPowerManagerBinding bind(@NonNull View rootView) {
    // The root is cast to ConstraintLayout, so a layout whose top view is of another type fails
    // here with a ClassCastException.
    return new FragmentTuyaPowerManagerBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.toolbar),
        ViewBindings.findChildViewById(rootView, R.id.scroll_view),
        ViewBindings.findChildViewById(rootView, R.id.power_saving_switch),
        ViewBindings.findChildViewById(rootView, R.id.tv_next));
  }
}
