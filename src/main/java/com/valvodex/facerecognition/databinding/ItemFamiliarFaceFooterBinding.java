/*
 * Binds the familiar face footer item: bind confirms that a rounded add frame exists under the
 * root, then keeps only the root, cast to LinearLayout.
 */
package com.valvodex.facerecognition.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.calverex.sdk.log.R;

public final class ItemFamiliarFaceFooterBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public ItemFamiliarFaceFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamiliarFaceFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_add;
      // Only presence is checked; the frame is not kept in the binding.
      RoundFrameLayout ivAdd = (RoundFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      return new ItemFamiliarFaceFooterBinding((LinearLayout) rootView);
    }
    // With a single lookup in the block, the message always names iv_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
