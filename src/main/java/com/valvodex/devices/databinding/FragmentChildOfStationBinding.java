/*
 * Binds the fragment_child_of_station layout, which holds a RecyclerView, an add button, an image,
 * title and subtitle texts, and two Groups. inflate creates the layout and passes its root to
 * bind. bind looks up seven children by id, in the same order the constructor takes them, and
 * throws on the first absent one, naming it. When all are found, the constructor stores them as
 * final fields.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

public final class FragmentChildOfStationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from the generic R.id.button id.
   */
  @NonNull
  public final RoundTextView tvAddDev;

  /**
   * Resolved from R.id.first_group. groupEmptyView is resolved from R.id.second_group.
   */
  @NonNull
  public final Group groupContentView;

  @NonNull
  public final ImageView image;

  /**
   * Resolved from R.id.recycler_view. No adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final Group groupEmptyView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Both Group parameters come before image, while the field list starts with tvAddDev. groupContentView
   * and groupEmptyView share a type, so argument order is the only thing keeping them apart.
   */
  public FragmentChildOfStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupContentView, @NonNull Group groupEmptyView, @NonNull ImageView image,
      @NonNull RecyclerView rvChild, @NonNull RoundTextView tvAddDev,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.tvAddDev = tvAddDev;
    this.groupContentView = groupContentView;
    this.image = image;
    this.rvChild = rvChild;
    this.groupEmptyView = groupEmptyView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildOfStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildOfStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout's own root. addView
    // attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_child_of_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildOfStationBinding bind(@NonNull View rootView) {
    // The 0 is replaced before the first possible break, so getResourceName below always receives
    // an id looked up here.
    int id = 0;
    missingId: {
      id = R.id.first_group;
      Group groupContentView = ViewBindings.findChildViewById(rootView, id);
      if (groupContentView == null) {
        break missingId;
      }
      id = R.id.second_group;
      // A layout that has first_group but not second_group breaks here, and the message names
      // second_group.
      Group groupEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyView == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }
      id = R.id.button;
      RoundTextView tvAddDev = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDev == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // The argument order matches the constructor. This matters most for the two Groups, which
      // share a type. The root must be a ConstraintLayout.
      return new FragmentChildOfStationBinding((ConstraintLayout) rootView, groupContentView, groupEmptyView, image, rvChild, tvAddDev, subtitleText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
