package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.calverex.sdk.log.R;

/**
 * View binding for the Wi-Fi search layout. bind() requires fourteen views but keeps only nine
 * plus the root.
 */
public final class ViewAddDeviceWifiSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Group groupStatus;

    @NonNull
    public final ImageView ivWifi;

    @NonNull
    public final ImageView ivWifiIcon;

    @NonNull
    public final ImageView ivWifiLoading;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final RecyclerView rvWifiList;

    @NonNull
    public final RoundTextView tvAccess;

    @NonNull
    public final TextView tvContentTitle;

    @NonNull
    public final TextView tvEnsureStatus;

    public ViewAddDeviceWifiSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupStatus, @NonNull ImageView ivWifi, @NonNull ImageView ivWifiIcon,
            @NonNull ImageView ivWifiLoading, @NonNull ProgressBar loading,
            @NonNull RecyclerView rvWifiList, @NonNull RoundTextView tvAccess,
            @NonNull TextView tvContentTitle, @NonNull TextView tvEnsureStatus) {
        this.rootView = rootView;
        this.groupStatus = groupStatus;
        this.ivWifi = ivWifi;
        this.ivWifiIcon = ivWifiIcon;
        this.ivWifiLoading = ivWifiLoading;
        this.loading = loading;
        this.rvWifiList = rvWifiList;
        this.tvAccess = tvAccess;
        this.tvContentTitle = tvContentTitle;
        this.tvEnsureStatus = tvEnsureStatus;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAddDeviceWifiSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131362723;
            Group groupStatus = ViewBindings.findChildViewById(rootView, 2131362723);
            if (groupStatus == null) {
                break missingId;
            }

            id = 2131362889;
            ImageView ivWifi = ViewBindings.findChildViewById(rootView, 2131362889);
            if (ivWifi == null) {
                break missingId;
            }

            // The ivWifiIcon field takes this numeric id. The next lookup, under
            // R.id.iv_wifi_icon, is a separate check.
            id = 2131363039;
            ImageView ivWifiIcon = ViewBindings.findChildViewById(rootView, 2131363039);
            if (ivWifiIcon == null) {
                break missingId;
            }

            // The local iv is checked for presence only and then discarded.
            id = R.id.iv_wifi_icon;
            ImageView iv = ViewBindings.findChildViewById(rootView, R.id.iv_wifi_icon);
            if (iv == null) {
                break missingId;
            }

            id = 2131363114;
            ImageView ivWifiLoading = ViewBindings.findChildViewById(rootView, 2131363114);
            if (ivWifiLoading == null) {
                break missingId;
            }

            // Here loading is typed as ProgressBar, while other bindings using R.id.loading expect
            // a LottieAnimationView. The view in this layout must be a ProgressBar.
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, R.id.loading);
            if (loading == null) {
                break missingId;
            }

            // This id comes from a third R class, the initializer bundle's.
            id = com.calverex.smart.bizbundle.initializer.R.id.rv_wifi_list;
            RecyclerView rvWifiList = ViewBindings.findChildViewById(rootView, com.calverex.smart.bizbundle.initializer.R.id.rv_wifi_list);
            if (rvWifiList == null) {
                break missingId;
            }

            // scrollView, tvSameLanDesc, tvTrouble and tvWifiTitle are all presence-only checks;
            // none is stored.
            id = 2131363737;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131363737);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131364164;
            RoundTextView tvAccess = ViewBindings.findChildViewById(rootView, 2131364164);
            if (tvAccess == null) {
                break missingId;
            }

            id = 2131364331;
            TextView tvContentTitle = ViewBindings.findChildViewById(rootView, 2131364331);
            if (tvContentTitle == null) {
                break missingId;
            }

            id = 2131364367;
            TextView tvEnsureStatus = ViewBindings.findChildViewById(rootView, 2131364367);
            if (tvEnsureStatus == null) {
                break missingId;
            }

            id = 2131364370;
            TextView tvSameLanDesc = ViewBindings.findChildViewById(rootView, 2131364370);
            if (tvSameLanDesc == null) {
                break missingId;
            }

            id = 2131364483;
            TextView tvTrouble = ViewBindings.findChildViewById(rootView, 2131364483);
            if (tvTrouble == null) {
                break missingId;
            }

            id = 2131364616;
            TextView tvWifiTitle = ViewBindings.findChildViewById(rootView, 2131364616);
            if (tvWifiTitle == null) {
                break missingId;
            }

            // Argument order must match the constructor: root, then groupStatus through
            // tvEnsureStatus.
            return new ViewAddDeviceWifiSearchBinding((ConstraintLayout) rootView, groupStatus,
                    ivWifi, ivWifiIcon, ivWifiLoading, loading, rvWifiList, tvAccess,
                    tvContentTitle, tvEnsureStatus);
        }
        // Reached only through break, naming the first view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
