/*
 * Inflates the view_add_station_search_empty layout and binds its ConstraintLayout root with four
 * children. bind() tries background, btn_take_qr_code, sa_qr_tip and btn_search_again in that
 * order, and throws NullPointerException naming the first one it cannot find.
 */
package com.valvodex.devices.databinding;

import androidx.annotation.Nullable;
import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

public final class ViewAddStationSearchEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final RoundTextView btnTakeQrCode;

    @NonNull
    public final TextView saQrTip;

    @NonNull
    public final RoundTextView btnSearchAgain;

    public ViewAddStationSearchEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull View background, @NonNull RoundTextView btnTakeQrCode,
            @NonNull TextView saQrTip, @NonNull RoundTextView btnSearchAgain) {
        this.rootView = rootView;
        this.background = background;
        this.btnTakeQrCode = btnTakeQrCode;
        this.saQrTip = saQrTip;
        this.btnSearchAgain = btnSearchAgain;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static ViewAddStationSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddStationSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view itself, so bind() gets the layout root; a true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_add_station_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddStationSearchEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.btn_take_qr_code;
      // Both btn_take_qr_code and btn_search_again must be RoundTextViews, or the assignment
      // throws ClassCastException.
      RoundTextView btnTakeQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeQrCode == null) {
        break missingId;
      }
      id = R.id.sa_qr_tip;
      TextView saQrTip = ViewBindings.findChildViewById(rootView, id);
      if (saQrTip == null) {
        break missingId;
      }
      id = R.id.btn_search_again;
      RoundTextView btnSearchAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAgain == null) {
        break missingId;
      }
      // Argument order follows the constructor: root, background, btnTakeQrCode, saQrTip,
      // btnSearchAgain.
      return new ViewAddStationSearchEmptyBinding((ConstraintLayout) rootView, background, btnTakeQrCode, saQrTip, btnSearchAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
