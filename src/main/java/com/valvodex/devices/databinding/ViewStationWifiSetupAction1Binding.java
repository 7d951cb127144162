/*
 * Holds the views of a one-button action bar whose root is a ConstraintLayout; bind looks the
 * button up once and keeps the references for callers.
 */
package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.valvodex.devices.R;

public final class ViewStationWifiSetupAction1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView tvNext;

  public ViewStationWifiSetupAction1Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView tvNext) {
    this.rootView = rootView;
    this.tvNext = tvNext;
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
  public static ViewStationWifiSetupAction1Binding bind(@NonNull View rootView) {
    int id = R.id.tv_next;
    RoundTextView tvNext = ViewBindings.findChildViewById(rootView, id);
    if (tvNext != null) {
      // The root must be a ConstraintLayout, or this unchecked cast throws ClassCastException.
      return new ViewStationWifiSetupAction1Binding((ConstraintLayout) rootView, tvNext);
    }
    // Reports the missing view by the resource name of its id rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
