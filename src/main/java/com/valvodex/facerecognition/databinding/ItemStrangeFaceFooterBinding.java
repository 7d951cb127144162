/*
 * Binds the strange face footer item: bind requires a rounded frame and a count label under a
 * LinearLayout root but keeps only the label. Each failed lookup breaks out of the labeled block
 * with id naming the missing view, and a NullPointerException reports it.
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

public final class ItemStrangeFaceFooterBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNum;

  public ItemStrangeFaceFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStrangeFaceFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_layout_744;
      // The frame must exist for binding to succeed, yet the holder does not retain it.
      RoundFrameLayout frameLayout = (RoundFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ItemStrangeFaceFooterBinding((LinearLayout) rootView, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
