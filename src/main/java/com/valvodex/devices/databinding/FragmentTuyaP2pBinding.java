/*
 * Wraps the root ConstraintLayout of fragment_tuya_p2p and exposes no child views. inflate creates
 * the layout without attaching it, adds it to the parent only when requested, then wraps it
 * through bind.
 */
package com.valvodex.devices.databinding;

import androidx.annotation.Nullable;
import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentTuyaP2pBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentTuyaP2pBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuyaP2pBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaP2pBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tuya_p2p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaP2pBinding bind(@NonNull View rootView) {
    // The cast requires rootView to be this layout's ConstraintLayout root.
    return new FragmentTuyaP2pBinding((ConstraintLayout) rootView);
  }
}
