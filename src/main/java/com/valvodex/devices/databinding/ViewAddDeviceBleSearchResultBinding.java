/*
 * Runs eight ordered lookups over seven distinct child ids of a ConstraintLayout root and builds a
 * binding of the root and six children once all of them succeed. Failure throws
 * NullPointerException naming the first id not found. The tv_title id is searched twice, once as a
 * RoundTextView and once as a TextView.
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

public final class ViewAddDeviceBleSearchResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final RoundTextView tvRetry;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final TextView tvDeviceStatus;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvScanCode;

    public ViewAddDeviceBleSearchResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull View background, @NonNull RoundTextView tvRetry,
            @NonNull TextView deviceName, @NonNull TextView tvDeviceStatus, @NonNull TextView tvTitle, @NonNull TextView tvScanCode) {
        this.rootView = rootView;
        this.background = background;
        this.tvRetry = tvRetry;
        this.deviceName = deviceName;
        this.tvDeviceStatus = tvDeviceStatus;
        this.tvTitle = tvTitle;
        this.tvScanCode = tvScanCode;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAddDeviceBleSearchResultBinding bind(@NonNull View rootView) {
        int id;
        // The break statements are the only path to the throw below. Setting id before each lookup
        // keeps the reported id in step with the search that failed.
        missingId: {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, R.id.background);
            if (background == null) {
                break missingId;
            }

            // A missing iv view stops bind here, before tv_title is searched.
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, R.id.iv);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // tvRetry is filled from tv_title and must be a RoundTextView; a plain TextView there
            // throws ClassCastException at this assignment.
            RoundTextView tvRetry = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvRetry == null) {
                break missingId;
            }

            id = R.id.device_name;
            TextView deviceName = ViewBindings.findChildViewById(rootView, R.id.device_name);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.tv_device_status;
            TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, R.id.tv_device_status);
            if (tvDeviceStatus == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvDeviceTitle == null) {
                break missingId;
            }

            // The last two ids come from com.valvodex.devices.R; tvTitle is filled from
            // tv_result_title, not from the tv_title view.
            id = com.valvodex.devices.R.id.tv_result_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = com.valvodex.devices.R.id.tv_scan_code;
            TextView tvScanCode = ViewBindings.findChildViewById(rootView, id);
            if (tvScanCode == null) {
                break missingId;
            }
            // Argument order must match the constructor: root, background, tvRetry, deviceName,
            // tvDeviceStatus, tvTitle, tvScanCode.
            return new ViewAddDeviceBleSearchResultBinding((ConstraintLayout) rootView, background,
                    tvRetry, deviceName, tvDeviceStatus, tvTitle, tvScanCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
