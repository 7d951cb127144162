/*
 * View binding for the fragment_cloud_backup_platform_select layout: two ConstraintLayout platform
 * entries and a ComToolBar under a ConstraintLayout root. Both inflate overloads end in bind(),
 * which finds the children by id and passes them to the constructor as found.
 */
package com.valvodex.setting.databinding;

import androidx.viewbinding.ViewBindings;
import com.valvodex.setting.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentCloudBackupPlatformSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout firstPlatform;

  @NonNull
  public final ConstraintLayout secondPlatform;

  @NonNull
  public final ComToolBar toolbar;

  /**
   * The first three parameters are all ConstraintLayout, so reordering root, firstPlatform and
   * secondPlatform compiles and binds the wrong views.
   */
  public FragmentCloudBackupPlatformSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstPlatform, @NonNull ConstraintLayout secondPlatform,
      @NonNull ComToolBar toolbar) {
    this.rootView = rootView;
    this.firstPlatform = firstPlatform;
    this.secondPlatform = secondPlatform;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudBackupPlatformSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudBackupPlatformSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_cloud_backup_platform_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudBackupPlatformSelectBinding bind(@NonNull View rootView) {
    // first_platform and second_platform fill the fields in the same order, and a child missing
    // from the layout is passed as null.
    return new FragmentCloudBackupPlatformSelectBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.first_platform),
        ViewBindings.findChildViewById(rootView, R.id.second_platform),
        ViewBindings.findChildViewById(rootView, R.id.toolbar));
  }
}
