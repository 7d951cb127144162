/*
 * View binding for the dialog_dev_share_guide layout, holding its root ConstraintLayout, a
 * checkbox and two text views. Both inflate overloads end in bind(), which looks up each child by
 * id under the given root and passes the results straight to the constructor.
 */
package com.valvodex.setting.databinding;

import androidx.viewbinding.ViewBindings;
import com.valvodex.setting.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogDevShareGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView tvGotIt;

  @NonNull
  public final TextView tvNoLonger;

  public DialogDevShareGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull TextView tvGotIt,
      @NonNull TextView tvNoLonger) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.tvGotIt = tvGotIt;
    this.tvNoLonger = tvNoLonger;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDevShareGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDevShareGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent's layout parameters
    // apply while leaving the add to the next step. A true attachToParent with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_dev_share_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDevShareGuideBinding bind(@NonNull View rootView) {
    // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, and a
    // child absent from the layout is passed on as null.
    return new DialogDevShareGuideBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.check_box),
        ViewBindings.findChildViewById(rootView, R.id.tv_got_it),
        ViewBindings.findChildViewById(rootView, R.id.tv_no_longer));
  }
}
