/*
 * Holds the QR-code layout's middle container, background image and toolbar, found by id after
 * inflation. inflate creates the root without attaching it, adds it to the parent when asked and
 * calls bind. bind checks the three ids in order and throws, naming the first one missing.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentQrcodeViewBinding implements ViewBinding {

    /**
     * bind casts the root, so the layout root must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMiddle;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ComToolBar waUiQrcodeToolbar;

    public FragmentQrcodeViewBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clMiddle, @NonNull ImageView ivBg,
        @NonNull ComToolBar waUiQrcodeToolbar) {
        this.rootView = rootView;
        this.clMiddle = clMiddle;
        this.ivBg = ivBg;
        this.waUiQrcodeToolbar = waUiQrcodeToolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentQrcodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root's XML layout params are not applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrcodeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_qrcode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrcodeViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id = 0;
    missingId: {
      id = R.id.cl_middle;
      ConstraintLayout clMiddle = ViewBindings.findChildViewById(rootView, id);
      if (clMiddle == null) {
        break missingId;
      }
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }
      id = R.id.wa_ui_qrcode_toolbar;
      ComToolBar waUiQrcodeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (waUiQrcodeToolbar == null) {
        break missingId;
      }
      return new FragmentQrcodeViewBinding((ConstraintLayout) rootView, clMiddle, ivBg, waUiQrcodeToolbar);
    }
    // Reached only through a break. For example, an absent iv_bg yields a message with that
    // resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
