/*
 * bind finds the line and title children by id inside one labelled block and builds the binding
 * when both exist. Otherwise it leaves the block with id set to the first id not found and throws
 * a NullPointerException naming that resource.
 */
package com.valvodex.module.sso.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.sdk.log.R;

/**
 * View binding for a region section header with a line and a title.
 */
public final class RegionItemHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View line;

  @NonNull
  public final TextView titleText;

  public RegionItemHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull View line,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.line = line;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RegionItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, line first, so when both views are absent the message names line.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.third_text_view;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The child with id third_text_view is stored as titleText; the root must be a
      // ConstraintLayout or the cast throws.
      return new RegionItemHeaderBinding((ConstraintLayout) rootView, line, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
