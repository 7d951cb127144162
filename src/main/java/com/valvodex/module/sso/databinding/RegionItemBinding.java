/*
 * View binding for a region list row: a ConstraintLayout root with a divider line, a title and a
 * subtitle. bind checks four child ids in a fixed order and exits the labelled block at the first
 * absent one. The id variable then names the view that was not found, and the method throws; when
 * all four exist it builds the binding.
 */
package com.valvodex.module.sso.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.sdk.log.R;

public final class RegionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View line;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public RegionItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull View line,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.line = line;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RegionItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found.
    missingId: {
      // The check box must be present for bind to succeed, yet the binding keeps no field for it.
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.third_text_view;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      // Example: if third_text_view is absent, id still holds it when the break runs, and the
      // message names that resource.
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_sub_item_lab;
      TextView tvSubItemLab = ViewBindings.findChildViewById(rootView, id);
      if (tvSubItemLab == null) {
        break missingId;
      }

      // third_text_view becomes titleText and tv_sub_item_lab becomes subtitleText; a root that is
      // not a ConstraintLayout throws ClassCastException.
      return new RegionItemBinding((ConstraintLayout) rootView, line, titleTv, tvSubItemLab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
