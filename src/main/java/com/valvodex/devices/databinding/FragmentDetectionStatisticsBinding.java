package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valvodex.modular.widget.ComToolBar;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the tab strip, the toolbar and the pager. Nothing in this class links tabLayout to
 * viewPager.
 */
public final class FragmentDetectionStatisticsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters follow field order: tabLayout, then toolBar, then viewPager.
   */
  public FragmentDetectionStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ComToolBar toolBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
