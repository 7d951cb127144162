/*
 * View binding for the fragment_cloud_backup_not_support layout, with a message text view and a
 * ComToolBar under a ConstraintLayout root. The inflate overloads end in bind(), which finds both
 * children by id and hands them to the constructor without null checks.
 */
package com.valvodex.setting.databinding;

import androidx.viewbinding.ViewBindings;
import com.valvodex.setting.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentCloudBackupNotSupportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ComToolBar toolbar;

  /**
   * The message comes before the root; their types differ, so an order mix-up fails to compile.
   */
  public FragmentCloudBackupNotSupportBinding(@NonNull TextView message,
      @NonNull ConstraintLayout rootView, @NonNull ComToolBar toolbar) {
    this.rootView = rootView;
    this.message = message;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudBackupNotSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudBackupNotSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A true attachToParent calls addView on the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_cloud_backup_not_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudBackupNotSupportBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new FragmentCloudBackupNotSupportBinding(ViewBindings.findChildViewById(rootView, R.id.message),
        (ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.toolbar));
  }
}
