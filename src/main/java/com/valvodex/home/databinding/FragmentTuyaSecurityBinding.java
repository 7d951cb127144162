package com.valvodex.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the security tab. headerGroup and listGroup are ConstraintLayout Groups, so
 * setting a group's visibility applies to every view it references.
 */
public final class FragmentTuyaSecurityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group headerGroup;

  @NonNull
  public final Group listGroup;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LayoutNoDevicesBinding noDevicesLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  public FragmentTuyaSecurityBinding(@NonNull ConstraintLayout rootView, @NonNull Group headerGroup,
      @NonNull Group listGroup, @NonNull ConstraintLayout contentLayout,
      @NonNull LayoutNoDevicesBinding noDevicesLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.headerGroup = headerGroup;
    this.listGroup = listGroup;
    this.contentLayout = contentLayout;
    this.noDevicesLayout = noDevicesLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the outer ConstraintLayout, not contentLayout.
    return rootView;
  }
}
