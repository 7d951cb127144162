/*
 * Gives typed access to the views of the fragment_add_tuya_camera_guide layout: an image, a
 * toolbar, a next button and two text views. inflate creates the layout and passes its root to
 * bind, which looks each child up by id and hands the results straight to the constructor.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

public final class FragmentAddTuyaCameraGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView tvNext;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final TextView tvReady;

  /**
   * The parameter order differs from the field order. Callers pass image, toolbar and then tvNext,
   * not the sequence in which the fields are declared.
   */
  public FragmentAddTuyaCameraGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ComToolBar toolbar, @NonNull RoundTextView tvNext,
      @NonNull TextView titleText, @NonNull TextView tvReady) {
    this.rootView = rootView;
    this.tvNext = tvNext;
    this.image = image;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvReady = tvReady;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTuyaCameraGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView rather than by the inflater, so bind always gets the layout
    // root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_add_tuya_camera_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTuyaCameraGuideBinding bind(@NonNull View rootView) {
    // Each lookup's type is inferred from the constructor parameter it fills, so these ids must
    // stay in parameter order. The root is cast to ConstraintLayout.
    return new FragmentAddTuyaCameraGuideBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.image),
        ViewBindings.findChildViewById(rootView, R.id.toolbar),
        ViewBindings.findChildViewById(rootView, R.id.tv_next),
        ViewBindings.findChildViewById(rootView, R.id.title_text),
        ViewBindings.findChildViewById(rootView, R.id.tv_ready));
  }
}
