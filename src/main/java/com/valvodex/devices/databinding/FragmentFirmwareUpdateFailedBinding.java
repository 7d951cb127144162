/*
 * Holds the views of a firmware update failure layout: a message text, a round retry button and a
 * title on a ConstraintLayout root. bind checks the children by ID in a fixed order and throws,
 * naming the first ID it cannot find. Otherwise it builds the binding from the found views.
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
 * 固件升级失败页面数据绑定类。
 */
public final class FragmentFirmwareUpdateFailedBinding implements ViewBinding {
    @NonNull public final TextView messageText;
    @NonNull public final RoundTextView retryButton;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView titleText;
    /**
     * After the root, messageText, retryButton and titleText are passed in that order.
     */
    public FragmentFirmwareUpdateFailedBinding(@NonNull ConstraintLayout root, @NonNull TextView messageText, @NonNull RoundTextView retryButton, @NonNull TextView titleText) { this.rootLayout = root; this.messageText = messageText; this.retryButton = retryButton; this.titleText = titleText; }
    @NonNull public static FragmentFirmwareUpdateFailedBinding bind(@NonNull View rootView) {
        // The IDs come from com.calverex.sdk.log.R, which is imported in place of this module's R
        // class.
        int id; missingId: {
            id = R.id.iv_image;
            var ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.tv_status;
            var tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            // The view with ID tv_tip becomes messageText.
            id = R.id.tv_tip;
            var tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }
            // The view with ID tv_next becomes retryButton.
            id = R.id.tv_next;
            var tvNext = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }
            id = R.id.title_text;
            var titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws if the layout's root is another type.
            return new FragmentFirmwareUpdateFailedBinding((ConstraintLayout) rootView, (TextView) tvTip, (RoundTextView) tvNext, (TextView) titleText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @NonNull @Override public final View getRoot() { return rootLayout; }
}
