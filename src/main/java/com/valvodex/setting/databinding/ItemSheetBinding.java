package com.valvodex.setting.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.RoundConstraintLayout;

/**
 * Views are looked up inside the given root. bind() either returns a fully filled binding or
 * throws; it never returns a partial one.
 */
public final class ItemSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView titleText;

  public ItemSheetBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSheetBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the exception names the first missing view in check order.
    int id;
    missingId: {
      id = 2131362043;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, 2131362043);
      if (checkBox == null) {
        break missingId;
      }

      // Required view, checked but not kept in a field.
      id = 2131362099;
      if ((RoundConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362099) == null) {
        break missingId;
      }

      id = 2131364201;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131364201);
      if (titleText == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemSheetBinding((ConstraintLayout) rootView, checkBox, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
