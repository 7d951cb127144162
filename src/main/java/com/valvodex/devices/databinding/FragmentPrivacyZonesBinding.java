/*
 * Holds the privacy-zones layout's toolbar and save button, found by id after inflation. bind
 * throws naming the first missing id, and inflate optionally attaches the root before binding.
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

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

public final class FragmentPrivacyZonesBinding implements ViewBinding {

    /**
     * bind casts the root, so the layout root must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComToolBar toolbar;

    @NonNull
    public final RoundTextView tvSave;

    public FragmentPrivacyZonesBinding(@NonNull ConstraintLayout rootView,
        @NonNull ComToolBar toolbar, @NonNull RoundTextView tvSave) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentPrivacyZonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyZonesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false. With attachToParent true, the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_privacy_zones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyZonesBinding bind(@NonNull View rootView) {
    int id = 0;
    // Each failed lookup breaks to the throw with id naming that view; the return requires both
    // views.
    missingId: {
      id = R.id.toolbar;
      ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tv_save;
      // Found as a RoundTextView; a view of another class at tv_save fails with ClassCastException
      // instead.
      RoundTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }
      return new FragmentPrivacyZonesBinding((ConstraintLayout) rootView, toolbar, tvSave);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
