/*
 * Wraps a layout whose ConstraintLayout root holds one required text view, exposed as titleText.
 * bind() looks up tv_sheet_title under the given root and builds the binding, or throws with that
 * id's resource name when the view is absent.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSheetTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  public ItemSheetTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSheetTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_sheet_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sheet_title);
      if (titleText == null) {
        break missingId;
      }

      return new ItemSheetTitleLayoutBinding((ConstraintLayout) rootView, titleText);
    }
    // Reached only when the lookup returned null; getResourceName turns the id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
