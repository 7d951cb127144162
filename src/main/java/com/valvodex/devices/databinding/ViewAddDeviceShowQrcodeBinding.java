/*
 * Inflates the view_add_device_show_qrcode layout and binds four of its children plus its
 * ConstraintLayout root. Both inflate overloads end in bind(), which throws NullPointerException
 * naming the first child id it cannot find.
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

import com.flyco.roundview.RoundTextView;

public final class ViewAddDeviceShowQrcodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivQrcode;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final RoundTextView tvNext;

    @NonNull
    public final TextView tvHelp;

    /**
     * The parameter order differs from the field order, because the root comes fourth, between
     * tvHelp and tvNext; bind() passes its arguments in this order.
     */
    public ViewAddDeviceShowQrcodeBinding(@NonNull ImageView ivQrcode,
            @NonNull ImageView ivDevice, @NonNull TextView tvHelp,
            @NonNull ConstraintLayout rootView, @NonNull RoundTextView tvNext) {
        this.rootView = rootView;
        this.ivQrcode = ivQrcode;
        this.ivDevice = ivDevice;
        this.tvNext = tvNext;
        this.tvHelp = tvHelp;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static ViewAddDeviceShowQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddDeviceShowQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_add_device_show_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddDeviceShowQrcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids map to fields by position, not by name: iv_main to ivQrcode, iv_qrcode_logo to
      // ivDevice, tv_hint_top to tvHelp and btn_save to tvNext.
      id = R.id.iv_main;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }
      id = R.id.iv_qrcode_logo;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }
      id = R.id.tv_hint_top;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }
      id = R.id.btn_save;
      RoundTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }
      return new ViewAddDeviceShowQrcodeBinding(ivQrcode, ivDevice, tvHelp, (ConstraintLayout) rootView, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
