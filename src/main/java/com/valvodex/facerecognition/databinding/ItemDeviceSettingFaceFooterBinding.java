/*
 * Binds the device-setting face footer item: bind finds a rounded frame and a count label under
 * the given root and wraps them with the root, which must be a LinearLayout. A labeled block lets
 * each lookup break out with id set to the missing view, so one throw site reports it.
 */
package com.valvodex.facerecognition.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundFrameLayout;
import com.calverex.smart.base.R;

public final class ItemDeviceSettingFaceFooterBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundFrameLayout frameLayout;

  @NonNull
  public final TextView tvNum;

  public ItemDeviceSettingFaceFooterBinding(@NonNull LinearLayout rootView,
      @NonNull RoundFrameLayout frameLayout, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSettingFaceFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_layout_744;
      RoundFrameLayout frameLayout = (RoundFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ItemDeviceSettingFaceFooterBinding((LinearLayout) rootView, frameLayout, tvNum);
    }
    // Reached only through break, so id holds the first absent view; if the frame is missing, the
    // label is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
