/*
 * Binds the station-failure page: an error-code text, a help-steps text, an upload-log text and
 * two round buttons, exit and cancel. It can be inflated on its own. Through bind(), it is also
 * the fragmentAddStationFailed page nested in FragmentAddStationBinding. bind() checks five ids in
 * order and throws for the first missing one, so a missing child stops the outer binding while it
 * is still being built.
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

public final class FragmentAddStationFailedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView exitBtn;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvHelpSteps;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final TextView tvUploadLog;

  /**
   * Both buttons share the type RoundTextView, so swapping exitBtn and tvCancel would
   * still compile.
   */
  public FragmentAddStationFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView exitBtn, @NonNull TextView tvErrorCode,
      @NonNull TextView tvHelpSteps, @NonNull RoundTextView tvCancel,
      @NonNull TextView tvUploadLog) {
    this.rootView = rootView;
    this.exitBtn = exitBtn;
    this.tvErrorCode = tvErrorCode;
    this.tvHelpSteps = tvHelpSteps;
    this.tvCancel = tvCancel;
    this.tvUploadLog = tvUploadLog;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddStationFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddStationFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the root is added to parent only afterward, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_station_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddStationFailedBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.exit_btn;
      RoundTextView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }
      id = R.id.tv_error_code;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }
      id = R.id.tv_help_steps;
      TextView tvHelpSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpSteps == null) {
        break missingId;
      }
      id = R.id.tv_cancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }
      // tv_upload_log is checked last, so it is reported only when the four views before it exist.
      id = R.id.tv_upload_log;
      TextView tvUploadLog = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadLog == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter order; the root must be a ConstraintLayout
      // for the cast.
      return new FragmentAddStationFailedBinding((ConstraintLayout) rootView, exitBtn, tvErrorCode, tvHelpSteps, tvCancel, tvUploadLog);
    }
    // Converts the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
