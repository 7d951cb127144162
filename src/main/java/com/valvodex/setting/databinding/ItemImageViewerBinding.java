/*
 * A ViewBinding with no view fields, whose getRoot returns null rather than a layout root.
 */
package com.valvodex.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemImageViewerBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
