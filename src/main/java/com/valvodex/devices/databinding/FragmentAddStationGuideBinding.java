package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

/**
 * Binding for the add-station guide. It holds the four guide steps as nested bindings, plus a
 * ViewFlipper and a toolbar.
 */
public final class FragmentAddStationGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Steps 1 to 4 each have their own binding class; step 3 alone exposes a title.
   */
  @NonNull
  public final FragmentAddStationGuide1Binding guide1Layout;

  @NonNull
  public final FragmentAddStationGuide2Binding guide2Layout;

  @NonNull
  public final FragmentAddStationGuide3Binding guide3Layout;

  @NonNull
  public final FragmentAddStationGuide4Binding guide4Layout;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ComToolBar toolBar;

  /**
   * Steps are passed in order 1 to 4. Steps 1, 2 and 4 share the same shape but not the same type,
   * so a mix-up fails to compile.
   */
  public FragmentAddStationGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentAddStationGuide1Binding guide1Layout,
      @NonNull FragmentAddStationGuide2Binding guide2Layout,
      @NonNull FragmentAddStationGuide3Binding guide3Layout,
      @NonNull FragmentAddStationGuide4Binding guide4Layout, @NonNull ViewFlipper viewFlipper,
      @NonNull ComToolBar toolBar) {
    this.rootView = rootView;
    this.guide1Layout = guide1Layout;
    this.guide2Layout = guide2Layout;
    this.guide3Layout = guide3Layout;
    this.guide4Layout = guide4Layout;
    this.viewFlipper = viewFlipper;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
