/*
 * Holds typed references to a sheet list row: a ConstraintLayout root, a check box and a title
 * text view. bind() checks three child ids in order. It either returns the binding or throws
 * naming the first id it could not find.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.RoundConstraintLayout;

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
    int id;
    missingId: {
      // id is set before each lookup, so after a jump out of the block it still holds the id that
      // failed; for example, a missing item_text leaves id at R.id.item_text.
      id = R.id.check_box6;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.check_box6);
      if (checkBox == null) {
        break missingId;
      }

      // Required view, checked but not kept in a field.
      id = R.id.checkbox_mask;
      if ((RoundConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.checkbox_mask) == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast with no type check, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemSheetBinding((ConstraintLayout) rootView, checkBox, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
