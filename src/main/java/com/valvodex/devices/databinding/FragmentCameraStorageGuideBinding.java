/*
 * Provides typed fields for the fragment_camera_storage_guide layout: an image, a toolbar, two
 * round buttons, a title text and a description text. inflate builds the view tree and hands its
 * root to bind. bind resolves the six children by id in a fixed order and throws on the first
 * absent one, naming its resource. Otherwise it passes them to the constructor, whose parameter
 * order differs from the field order.
 */
package com.valvodex.devices.databinding;

import androidx.annotation.Nullable;
import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

public final class FragmentCameraStorageGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * firstButton and secondButton share a type, so the compiler cannot catch a swap between them in
   * the constructor call.
   */
  @NonNull
  public final RoundTextView firstButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final RoundTextView secondButton;

  @NonNull
  public final TextView descText;

  /**
   * Parameters run image, toolbar, firstButton, secondButton, titleText, descText, which is also
   * the order in which bind looks the views up.
   */
  public FragmentCameraStorageGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ComToolBar toolbar, @NonNull RoundTextView firstButton,
      @NonNull RoundTextView secondButton, @NonNull TextView titleText,
      @NonNull TextView descText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.image = image;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.secondButton = secondButton;
    this.descText = descText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraStorageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraStorageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so bind receives the layout root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_camera_storage_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraStorageGuideBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the message after the block names whichever view was
    // missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.toolbar;
      ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.first_button;
      RoundTextView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }
      id = R.id.second_button;
      RoundTextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }
      // Reached only when all six lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws.
      return new FragmentCameraStorageGuideBinding((ConstraintLayout) rootView, image, toolbar, firstButton, secondButton, titleText, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
