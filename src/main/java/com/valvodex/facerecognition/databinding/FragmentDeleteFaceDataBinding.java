/*
 * Holds direct references to the delete-face-data screen's views: checkbox, toolbar, delete
 * button, title and tips text. bind looks up each required child by id and fails fast if any is
 * absent. The inflate overloads build the layout, attach it when asked, and then route through
 * bind, so every instance is created by bind.
 */
package com.valvodex.facerecognition.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.CheckableImageView;
import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

public final class FragmentDeleteFaceDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckableImageView checkbox;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final RoundTextView deleteButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvTips;

  public FragmentDeleteFaceDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableImageView checkbox, @NonNull ComToolBar toolbar,
      @NonNull RoundTextView deleteButton, @NonNull TextView titleText,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.toolbar = toolbar;
    this.deleteButton = deleteButton;
    this.titleText = titleText;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the layout's ConstraintLayout root, which bind took from the inflated view.
    return rootView;
  }

  @NonNull
  public static FragmentDeleteFaceDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteFaceDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand afterwards. A true
    // attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(com.valvodex.facerecognition.R.layout.fragment_delete_face_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteFaceDataBinding bind(@NonNull View rootView) {
    // The id order here fixes the index each view gets in views, and the constructor call below
    // depends on that order.
    int[] ids = {com.valvodex.facerecognition.R.id.checkbox, com.valvodex.facerecognition.R.id.toolbar, com.valvodex.facerecognition.R.id.delete_button, com.valvodex.facerecognition.R.id.title_text, com.valvodex.facerecognition.R.id.tv_tips};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The first missing id stops the lookup with an exception that names the resource, so a
        // layout lacking any of the five views cannot produce a binding.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The root must be a ConstraintLayout and each found view must match its cast, otherwise a
    // ClassCastException is thrown.
    return new FragmentDeleteFaceDataBinding((ConstraintLayout) rootView, (CheckableImageView) views[0], (ComToolBar) views[1], (RoundTextView) views[2], (TextView) views[3], (TextView) views[4]);
  }
}
