/*
 * Exposes a TabLayout, a ComToolBar and a ViewPager2 from the fragment_detection_statistics layout
 * as typed fields. inflate builds the layout and passes its root to bind. bind resolves the three
 * children by id and throws an exception naming the first absent one; otherwise it stores them
 * through the constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.valvodex.modular.widget.ComToolBar;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDetectionStatisticsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Resolved from R.id.tool_bar.
   */
  @NonNull
  public final ComToolBar toolbar;

  /**
   * Only the reference is held here. Neither the pager nor the tab layout is configured in this
   * class.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters follow field order: tabLayout, then toolbar, then viewPager.
   */
  public FragmentDetectionStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ComToolBar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetectionStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetectionStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root. addView attaches it
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_detection_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetectionStatisticsBinding bind(@NonNull View rootView) {
    // Checks run tab_layout, then tool_bar, then view_pager. If tab_layout is absent, the message
    // names it even when the others are missing too.
    int id = 0;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.tool_bar;
      ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws.
      return new FragmentDetectionStatisticsBinding((ConstraintLayout) rootView, tabLayout, toolbar, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
