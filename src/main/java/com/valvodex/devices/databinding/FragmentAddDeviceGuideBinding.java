/*
 * Binds the add-device guide page: background and guidance images, a loading container, a toolbar
 * and a next button on a ConstraintLayout root. Inflation is always detached, with an optional
 * manual attach, and then bind() passes the five findChildViewById results straight to the
 * constructor in parameter order.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;
import com.flyco.roundview.RoundTextView;

public final class FragmentAddDeviceGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivOperationGuidance;

  @NonNull
  public final LoadingContainerView loading;

  @NonNull
  public final RoundTextView tvNext;

  @NonNull
  public final ComToolBar toolbar;

  /**
   * toolbar comes before tvNext in the parameters, the reverse of the field order.
   */
  public FragmentAddDeviceGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivOperationGuidance,
      @NonNull LoadingContainerView loading, @NonNull ComToolBar toolbar,
      @NonNull RoundTextView tvNext) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivOperationGuidance = ivOperationGuidance;
    this.loading = loading;
    this.toolbar = toolbar;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterward; attachToParent true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_add_device_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceGuideBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout, or the cast throws ClassCastException; each lookup
    // result goes into the constructor as it is returned.
    return new FragmentAddDeviceGuideBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.iv_bg),
        ViewBindings.findChildViewById(rootView, R.id.iv_operation_guidance),
        ViewBindings.findChildViewById(rootView, R.id.loading),
        ViewBindings.findChildViewById(rootView, R.id.toolbar),
        ViewBindings.findChildViewById(rootView, R.id.tv_next));
  }
}
