/*
 * Binds the page that FragmentAddStationBinding includes as rlTopIll: an image ivIll and a text
 * view tvSn on a ConstraintLayout root. Both inflate overloads end in bind(), which checks iv_ill
 * and then tv_sn, and throws naming the first id that is missing.
 */
package com.valvodex.devices.databinding;

import androidx.annotation.Nullable;
import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentAddStationBindingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIll;

  @NonNull
  public final TextView tvSn;

  public FragmentAddStationBindingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIll, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.ivIll = ivIll;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddStationBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddStationBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_add_station_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddStationBindingBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still names the missing view; for
    // example, with iv_ill present and tv_sn absent, the message names tv_sn.
    int id;
    missingId: {
      id = R.id.iv_ill;
      ImageView ivIll = ViewBindings.findChildViewById(rootView, id);
      if (ivIll == null) {
        break missingId;
      }
      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only after both lookups succeed; any other root type
      // throws ClassCastException here.
      return new FragmentAddStationBindingBinding((ConstraintLayout) rootView, ivIll, tvSn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
