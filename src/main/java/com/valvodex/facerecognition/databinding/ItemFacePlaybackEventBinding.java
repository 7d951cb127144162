/*
 * Implements the view binding interface with just a root accessor and no view fields.
 */
package com.valvodex.facerecognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFacePlaybackEventBinding implements ViewBinding {

  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
