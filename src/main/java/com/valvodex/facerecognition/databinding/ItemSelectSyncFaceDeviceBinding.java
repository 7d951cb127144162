/*
 * Binds a sync-device selection row: bind looks up a checkable image, a leading icon, a name label
 * and a second label under a ConstraintLayout root, in that order. The first missing child ends
 * the labeled block with its id, and a NullPointerException names it. If all four exist, they are
 * wrapped with the root in a holder of final fields.
 */
package com.valvodex.facerecognition.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.CheckableImageView;
import com.calverex.sdk.log.R;

public final class ItemSelectSyncFaceDeviceBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckableImageView checkbox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView textView;

  public ItemSelectSyncFaceDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableImageView checkbox, @NonNull ImageView imageView,
      @NonNull TextView tvName, @NonNull TextView textView) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.imageView = imageView;
    this.tvName = tvName;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSyncFaceDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckableImageView checkbox = (CheckableImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The left_icon view is exposed under the field name imageView.
      id = R.id.left_icon;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root of the wrong type throws ClassCastException
      // after the first two children are found but before the name label is checked.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.text_view_a93;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemSelectSyncFaceDeviceBinding(rootView1, checkbox, imageView,
          tvName, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
