/*
 * Looks up the children of a ConstraintLayout root in a fixed order, drawing ids from three R
 * classes. It builds the binding only when every lookup finds a view. A missing child ends bind()
 * with a NullPointerException that names that child's resource. The order of the steps decides
 * which name is reported when several views are absent.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.calverex.sdk.home.R;

public final class ViewAddDeviceWifiConnectFailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RoundTextView tvBackHome;

    @NonNull
    public final TextView tvContentTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final RoundTextView tvRetry;

    @NonNull
    public final TextView tvErrorCode;

    @NonNull
    public final TextView tvStatusDesc;

    @NonNull
    public final TextView tvScanCode;

    @NonNull
    public final TextView tvUploadLog;

    /**
     * Eleven arguments are stored one to one. bind() must pass them in this order, since tvTitle,
     * tvContentTitle and the other TextViews share a type, so the compiler would not catch a swap.
     */
    public ViewAddDeviceWifiConnectFailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivDevice, @NonNull TextView tvTitle, @NonNull RoundTextView tvBackHome,
            @NonNull TextView tvContentTitle, @NonNull TextView tvContent,
            @NonNull RoundTextView tvRetry, @NonNull TextView tvErrorCode,
            @NonNull TextView tvStatusDesc, @NonNull TextView tvScanCode, @NonNull TextView tvUploadLog) {
        this.rootView = rootView;
        this.ivDevice = ivDevice;
        this.tvTitle = tvTitle;
        this.tvBackHome = tvBackHome;
        this.tvContentTitle = tvContentTitle;
        this.tvContent = tvContent;
        this.tvRetry = tvRetry;
        this.tvErrorCode = tvErrorCode;
        this.tvStatusDesc = tvStatusDesc;
        this.tvScanCode = tvScanCode;
        this.tvUploadLog = tvUploadLog;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAddDeviceWifiConnectFailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first lookup expects an androidx Barrier; a view of another type under this id
            // throws ClassCastException.
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
            if (barrier == null) {
                break missingId;
            }

            // Fields are filled from ids that differ from their names: left_icon gives ivDevice,
            // tv gives tvTitle, tv_cancel gives tvBackHome and tv_device_status gives tvErrorCode.
            id = R.id.left_icon;
            ImageView ivDevice = ViewBindings.findChildViewById(rootView, R.id.left_icon);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, R.id.iv_background);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_fail_status;
            ImageView ivFailStatus = ViewBindings.findChildViewById(rootView, R.id.iv_fail_status);
            if (ivFailStatus == null) {
                break missingId;
            }

            id = R.id.main;
            // main must be a ScrollView, or the assignment throws ClassCastException.
            ScrollView main = ViewBindings.findChildViewById(rootView, R.id.main);
            if (main == null) {
                break missingId;
            }

            // tv and tv_cancel are read from com.calverex.sdk.log.R, not from the imported
            // com.calverex.sdk.home.R.
            id = com.calverex.sdk.log.R.id.tv;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, com.calverex.sdk.log.R.id.tv);
            if (tvTitle == null) {
                break missingId;
            }

            id = com.calverex.sdk.log.R.id.tv_cancel;
            // tvBackHome must be a RoundTextView, as must tvRetry further down.
            RoundTextView tvBackHome = ViewBindings.findChildViewById(rootView, com.calverex.sdk.log.R.id.tv_cancel);
            if (tvBackHome == null) {
                break missingId;
            }

            id = R.id.tv_content_title_wifi_connect_fail;
            TextView tvContentTitle = ViewBindings.findChildViewById(rootView, R.id.tv_content_title_wifi_connect_fail);
            if (tvContentTitle == null) {
                break missingId;
            }

            id = R.id.tv_desc_wifi_connect_fail;
            TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_desc_wifi_connect_fail);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_retry_wifi_connect_fail;
            RoundTextView tvRetry = ViewBindings.findChildViewById(rootView, R.id.tv_retry_wifi_connect_fail);
            if (tvRetry == null) {
                break missingId;
            }

            id = R.id.tv_device_status;
            TextView tvErrorCode = ViewBindings.findChildViewById(rootView, R.id.tv_device_status);
            if (tvErrorCode == null) {
                break missingId;
            }

            id = R.id.tv_status_desc;
            TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, R.id.tv_status_desc);
            if (tvStatusDesc == null) {
                break missingId;
            }

            // The last two ids come from com.valvodex.devices.R. Example: if
            // tv_retry_wifi_connect_fail and tv_upload_log are both absent, the message names
            // tv_retry_wifi_connect_fail, because it is checked first.
            id = com.valvodex.devices.R.id.tv_scan_code;
            TextView tvScanCode = ViewBindings.findChildViewById(rootView, id);
            if (tvScanCode == null) {
                break missingId;
            }
            id = com.valvodex.devices.R.id.tv_upload_log;
            TextView tvUploadLog = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadLog == null) {
                break missingId;
            }
            // The cast of rootView to ConstraintLayout throws ClassCastException for any other
            // root type, even after all lookups have succeeded.
            return new ViewAddDeviceWifiConnectFailBinding((ConstraintLayout) rootView, ivDevice, tvTitle,
                    tvBackHome, tvContentTitle, tvContent, tvRetry, tvErrorCode, tvStatusDesc, tvScanCode, tvUploadLog);
        }
        // getResourceName gives the full resource name for the message, and throws
        // Resources.NotFoundException for an id without a name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
