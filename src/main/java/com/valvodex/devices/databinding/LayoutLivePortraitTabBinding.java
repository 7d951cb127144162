/*
 * Implements ViewBinding with no view fields and no bind or inflate factory; getRoot returns null.
 */
package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutLivePortraitTabBinding implements ViewBinding {

  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
