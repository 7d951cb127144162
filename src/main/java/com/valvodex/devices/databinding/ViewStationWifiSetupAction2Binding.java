/*
 * Holds the views of a two-button action bar rooted in a ConstraintLayout. bind finds both buttons
 * in order and builds the holder only when both exist.
 */
package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.valvodex.devices.R;

public final class ViewStationWifiSetupAction2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView firstButton;

  @NonNull
  public final RoundTextView secondButton;

  public ViewStationWifiSetupAction2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView firstButton, @NonNull RoundTextView secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up the page's buttons in the included view; a missing one throws.
   */
  @NonNull
  public static ViewStationWifiSetupAction2Binding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on failure it still holds the id that was not found.
    int id = R.id.first_button;
    RoundTextView firstButton = ViewBindings.findChildViewById(rootView, id);
    if (firstButton != null) {
      id = R.id.second_button;
      RoundTextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton != null) {
        // Casts the root without checking; a root of another type throws ClassCastException.
        return new ViewStationWifiSetupAction2Binding((ConstraintLayout) rootView, firstButton, secondButton);
      }
    }
    // Reached when either lookup fails. If first_button is found but second_button is not, id is
    // second_button's, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
