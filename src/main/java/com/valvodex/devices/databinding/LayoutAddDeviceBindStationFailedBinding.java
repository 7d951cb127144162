/*
 * Binds the failed-station layout: an icon, a title, a message and two RoundTextView buttons under
 * a ConstraintLayout root. Both inflate overloads go through bind. bind looks up each child in a
 * fixed order and throws NullPointerException naming the first one that is missing.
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

import com.flyco.roundview.RoundTextView;

public final class LayoutAddDeviceBindStationFailedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RoundTextView primaryButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RoundTextView secondaryButton;

    @NonNull
    public final TextView messageText;

    public LayoutAddDeviceBindStationFailedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull RoundTextView primaryButton, @NonNull TextView titleText, @NonNull RoundTextView secondaryButton, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

  /**
   * Inflates with no parent, so no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static LayoutAddDeviceBindStationFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can build layout params for it. Attaching is done by
   * hand so that bind receives the inflated root rather than the parent. attachToParent set to
   * true needs a non-null parent.
   */
  @NonNull
  public static LayoutAddDeviceBindStationFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_device_bind_station_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddDeviceBindStationFailedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first missing view, and id still holds that view's id for the
    // message below.
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.primary_button;
      RoundTextView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.secondary_button;
      RoundTextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutAddDeviceBindStationFailedBinding((ConstraintLayout) rootView, iconImage, primaryButton, titleText, secondaryButton, messageText);
    }
    // Example: if primary_button is missing, id is R.id.primary_button and its full resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
