/*
 * A view binding with no view fields, whose getRoot returns null.
 */
package com.valvodex.module.sso.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutRegionEmptyBinding implements ViewBinding {
  @NonNull
  @Override
  public final View getRoot() {
    return null;
  }
}
