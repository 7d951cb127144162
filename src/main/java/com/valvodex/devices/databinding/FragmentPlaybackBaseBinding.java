/*
 * Wraps the playback base layout, whose binding holds only the root. bind performs no child
 * lookups, so it never raises the missing-view error; it only requires the root to be a
 * ConstraintLayout.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentPlaybackBaseBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public FragmentPlaybackBaseBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentPlaybackBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false. With attachToParent true, the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_playback_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackBaseBinding bind(@NonNull View rootView) {
    // A root of any other type fails here with ClassCastException.
    return new FragmentPlaybackBaseBinding((ConstraintLayout) rootView);
  }
}
