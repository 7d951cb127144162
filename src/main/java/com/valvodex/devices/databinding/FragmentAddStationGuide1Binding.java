/*
 * Binds the first station-guide page, a guide view and a next button on a ConstraintLayout root.
 * It has no inflate of its own; FragmentAddStationGuideBinding.bind() builds it from an included
 * page's root.
 */
package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.valvodex.devices.R;

public final class FragmentAddStationGuide1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View guideView;

  @NonNull
  public final RoundTextView nextButton;

  public FragmentAddStationGuide1Binding(@NonNull ConstraintLayout rootView,
      @NonNull View guideView, @NonNull RoundTextView nextButton) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up the guide view and the next button in the included page; a missing one throws.
   */
  @NonNull
  public static FragmentAddStationGuide1Binding bind(@NonNull View rootView) {
    // id starts at guide_view and moves to next_button only after the guide view is found, so the
    // error names whichever lookup failed first.
    int id = R.id.guide_view;
    View guideView = ViewBindings.findChildViewById(rootView, id);
    if (guideView != null) {
      id = R.id.next_button;
      RoundTextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton != null) {
        // The included page's root must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        return new FragmentAddStationGuide1Binding((ConstraintLayout) rootView, guideView, nextButton);
      }
    }
    // Both failed checks fall through to here, where the last assigned id becomes a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
