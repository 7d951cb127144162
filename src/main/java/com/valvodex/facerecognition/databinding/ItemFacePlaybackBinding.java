/*
 * Binds a face playback list item by locating an avatar image and a name label under a
 * LinearLayout root. bind checks each child in turn and throws NullPointerException naming the
 * first missing id; otherwise it returns a holder of final references.
 */
package com.valvodex.facerecognition.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.baseuslibrary.widget.CircleImageView;
import com.calverex.sdk.log.R;

public final class ItemFacePlaybackBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView tvName;

  public ItemFacePlaybackBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFacePlaybackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      // Stopping here skips the name lookup, so only the avatar's id appears in the error.
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast only after both children were found.
      return new ItemFacePlaybackBinding((LinearLayout) rootView, avatar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
