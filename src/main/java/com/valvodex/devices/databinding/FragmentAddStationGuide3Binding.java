/*
 * Binds the third station-guide page: a guide view, a title text and a next button on a
 * ConstraintLayout root. It has no inflate method; FragmentAddStationGuideBinding.bind() builds it
 * from the included page's root, checking the three ids in a fixed order.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.valvodex.devices.R;

public final class FragmentAddStationGuide3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View guideView;

  @NonNull
  public final RoundTextView nextButton;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order is guideView, titleText, nextButton, while nextButton is declared before
   * titleText among the fields.
   */
  public FragmentAddStationGuide3Binding(@NonNull ConstraintLayout rootView,
      @NonNull View guideView, @NonNull TextView titleText, @NonNull RoundTextView nextButton) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.titleText = titleText;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up the guide view, the help title and the next button in the included page; a missing
   * one throws.
   */
  @NonNull
  public static FragmentAddStationGuide3Binding bind(@NonNull View rootView) {
    // id advances only after each view is found; for example, if guide_view and title_text exist
    // but next_button does not, id holds next_button when the ifs fall through.
    int id = R.id.guide_view;
    View guideView = ViewBindings.findChildViewById(rootView, id);
    if (guideView != null) {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText != null) {
        id = R.id.next_button;
        RoundTextView nextButton = ViewBindings.findChildViewById(rootView, id);
        if (nextButton != null) {
          // Reached only when all three lookups succeed; the root must be a ConstraintLayout.
          return new FragmentAddStationGuide3Binding((ConstraintLayout) rootView, guideView, titleText, nextButton);
        }
      }
    }
    // Any failed check ends here, with the readable name of the last assigned id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
