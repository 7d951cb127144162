/*
 * Implements the view binding interface with a root accessor only and keeps no view references.
 */
package com.valvodex.facerecognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFaceManagentFaceBinding implements ViewBinding {

  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
