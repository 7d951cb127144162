package com.valvodex.facerecognition.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.FaceCameraView;

/**
 * Plain view binding for the camera screen. It keeps the root, back image, camera view and shutter
 * image exactly as passed in.
 */
public final class FragmentFaceCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final FaceCameraView cameraView;

  @NonNull
  public final ImageView shutterImage;

  public FragmentFaceCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull FaceCameraView cameraView,
      @NonNull ImageView shutterImage) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.cameraView = cameraView;
    this.shutterImage = shutterImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
