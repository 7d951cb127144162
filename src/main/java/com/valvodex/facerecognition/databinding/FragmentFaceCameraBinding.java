/*
 * Holds direct references to the face-camera screen's views: a help button, a FaceCameraView and a
 * shutter image under a ConstraintLayout root. bind finds each view by id and throws if one is
 * missing. Both inflate overloads end in bind, so every instance has all three views.
 */
package com.valvodex.facerecognition.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.FaceCameraView;

public final class FragmentFaceCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final FaceCameraView cameraView;

  @NonNull
  public final ImageView shutterImage;

  public FragmentFaceCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnHelp, @NonNull FaceCameraView cameraView,
      @NonNull ImageView shutterImage) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.cameraView = cameraView;
    this.shutterImage = shutterImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root passed to bind, typed as a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentFaceCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(com.valvodex.facerecognition.R.layout.fragment_face_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceCameraBinding bind(@NonNull View rootView) {
    // The order of the ids sets the index in views that the constructor call relies on: help
    // button 0, camera view 1, shutter 2.
    int[] ids = {com.valvodex.facerecognition.R.id.btn_help, com.valvodex.facerecognition.R.id.camera_view, com.valvodex.facerecognition.R.id.shutter_image};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // Fails on the first absent view and reports its resource name instead of returning a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The casts assume the root is a ConstraintLayout and that camera_view is a FaceCameraView; a
    // different layout type throws ClassCastException.
    return new FragmentFaceCameraBinding((ConstraintLayout) rootView, (ImageView) views[0], (FaceCameraView) views[1], (ImageView) views[2]);
  }
}
