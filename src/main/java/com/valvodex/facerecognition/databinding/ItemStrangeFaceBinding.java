/*
 * Holds the unknown-face cell's views: both inflate overloads build the item_strange_face tree and
 * end in bind, which finds the avatar child and fails at once if it is absent.
 */
package com.valvodex.facerecognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvodex.facerecognition.R;

/**
 * View binding for one unknown-face cell of the face management grid.
 */
public final class ItemStrangeFaceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  public ItemStrangeFaceBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStrangeFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and then added by hand; with attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.item_strange_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStrangeFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStrangeFaceBinding bind(@NonNull View rootView) {
    // One required id; each missing one is reported by its resource name.
    int[] ids = {R.id.avatar};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The casts expect a FrameLayout root and an ImageView avatar; any other view types throw
    // ClassCastException.
    return new ItemStrangeFaceBinding((FrameLayout) rootView, (ImageView) views[0]);
  }
}
