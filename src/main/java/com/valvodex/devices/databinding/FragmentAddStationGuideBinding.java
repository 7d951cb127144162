/*
 * Binds the station guide fragment: a ViewFlipper, a toolbar and four included guide pages, each
 * bound by its own binding class. bind() nests one check per view, so control reaches the
 * constructor only when all six views are found. Otherwise the ifs fall through to a single throw
 * that names the id last assigned. The four page roots are found first but bound only inside the
 * constructor call, so the inner bind() calls, which check each page's children, run after the
 * flipper and toolbar checks.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentAddStationGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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
   * Parameter order follows the field order: the four pages, then viewFlipper, then toolBar.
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

  @NonNull
  public static FragmentAddStationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterward only on request; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_station_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the four included guide pages, the flipper that shows one of them and the toolbar; a
   * missing view throws.
   */
  @NonNull
  public static FragmentAddStationGuideBinding bind(@NonNull View rootView) {
    // id is reassigned before each nested check; for example, if guide3_layout is absent, id still
    // holds guide3_layout when control falls out of the ifs.
    int id = R.id.guide1_layout;
    View guide1 = ViewBindings.findChildViewById(rootView, id);
    if (guide1 != null) {
      id = R.id.guide2_layout;
      View guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 != null) {
        id = R.id.guide3_layout;
        View guide3 = ViewBindings.findChildViewById(rootView, id);
        if (guide3 != null) {
          id = R.id.guide4_layout;
          View guide4 = ViewBindings.findChildViewById(rootView, id);
          if (guide4 != null) {
            id = R.id.view_flipper;
            ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper != null) {
              id = R.id.tool_bar;
              ComToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
              if (toolBar != null) {
                // The nested bind calls run in argument order, guide1 to guide4; a missing child
                // in guide2 throws from FragmentAddStationGuide2Binding.bind(), naming that child,
                // after guide1 has been bound.
                return new FragmentAddStationGuideBinding((ConstraintLayout) rootView,
                    FragmentAddStationGuide1Binding.bind(guide1),
                    FragmentAddStationGuide2Binding.bind(guide2),
                    FragmentAddStationGuide3Binding.bind(guide3),
                    FragmentAddStationGuide4Binding.bind(guide4), viewFlipper, toolBar);
              }
            }
          }
        }
      }
    }
    // Reached from any failed if; the resource name of the last assigned id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
