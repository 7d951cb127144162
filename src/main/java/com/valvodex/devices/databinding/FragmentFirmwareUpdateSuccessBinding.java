/*
 * Holds the round next button of a firmware update success layout on a ConstraintLayout root. bind
 * looks up children by ID in a fixed order and throws with the name of the first missing ID.
 * Otherwise it builds the binding from the root and the button.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.calverex.sdk.log.R;

/**
 * 固件升级成功页面数据绑定类。
 */
public final class FragmentFirmwareUpdateSuccessBinding implements ViewBinding {
    @NonNull public final RoundTextView nextButton;
    @NonNull public final ConstraintLayout rootLayout;
    public FragmentFirmwareUpdateSuccessBinding(@NonNull ConstraintLayout root, @NonNull RoundTextView nextButton) { this.rootLayout = root; this.nextButton = nextButton; }
    @NonNull public static FragmentFirmwareUpdateSuccessBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the exception names whichever view was not found.
        int id; missingId: {
            id = R.id.iv_image;
            var ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            // The view with ID tv_next becomes nextButton.
            id = R.id.tv_next;
            var tvNext = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }
            id = R.id.tv_complete;
            var tvComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new FragmentFirmwareUpdateSuccessBinding((ConstraintLayout) rootView, tvNext);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @NonNull @Override public final View getRoot() { return rootLayout; }
}
