/*
 * Holds the views of a language-setting row: a check box plus title and content texts under a
 * ConstraintLayout root. bind looks up each required child in turn, and also requires the ll_radio
 * container to be present. It builds the binding only when every lookup succeeds; otherwise it
 * throws with the resource name of the first missing id.
 */
package com.valvodex.setting.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.sdk.log.R;

public final class ItemLanguageSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public ItemLanguageSettingBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageSettingBinding bind(@NonNull View rootView) {
    // id holds the view id that was looked up last, for the error message
    int id;
    // Any failed lookup breaks out of the labeled block and skips the return, so only a complete
    // set of views reaches the constructor.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ll_radio;
      LinearLayoutCompat llRadio = ViewBindings.findChildViewById(rootView, R.id.ll_radio);
      if (llRadio == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = com.calverex.smart.bizbundle.initializer.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, com.calverex.smart.bizbundle.initializer.R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.text_view2);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLanguageSettingBinding(rootView1, checkbox, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
