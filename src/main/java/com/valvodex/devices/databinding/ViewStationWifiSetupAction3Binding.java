/*
 * Holds the single action button of a ConstraintLayout-rooted view; bind throws at once rather
 * than returning a holder with a null button.
 */
package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.valvodex.devices.R;

public final class ViewStationWifiSetupAction3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView actionButton;

  public ViewStationWifiSetupAction3Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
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
  public static ViewStationWifiSetupAction3Binding bind(@NonNull View rootView) {
    // Only action_button is required; other children of the root are not looked up.
    int id = R.id.action_button;
    RoundTextView actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton != null) {
      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewStationWifiSetupAction3Binding((ConstraintLayout) rootView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the id's resource name so the missing view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
