/*
 * Implements ViewBinding with no views of its own and no constructor or bind method.
 */
package com.valvodex.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutAlexaUnsupportBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
