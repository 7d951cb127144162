/*
 * Binds a familiar face list item, pairing a circular avatar with a name label found under a
 * LinearLayout root. The lookups run avatar first, then name. The first null leaves the labeled
 * block with its id, so the thrown message names that resource.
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

public final class ItemFamiliarFaceBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView tvName;

  public ItemFamiliarFaceBinding(@NonNull LinearLayout rootView,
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
  public static ItemFamiliarFaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      // When the avatar is absent, id still holds R.id.avatar at the throw.
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both children are non-null here, which satisfies the NonNull constructor parameters.
      return new ItemFamiliarFaceBinding((LinearLayout) rootView, avatar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
