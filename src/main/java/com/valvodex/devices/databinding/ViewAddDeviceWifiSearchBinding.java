/*
 * Resolves the children of a ConstraintLayout root through a fixed sequence of lookups and builds
 * the binding only when every one succeeds. Ids come from three R classes, and most fields take a
 * view whose id differs from the field name. When a lookup fails, control leaves the labeled block
 * and bind() throws NullPointerException with that id's resource name.
 */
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

public final class ViewAddDeviceWifiSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Group groupNotFound;

    @NonNull
    public final ImageView ivAuth;

    @NonNull
    public final ImageView ivWifiSignal;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final RecyclerView rvWifiList;

    @NonNull
    public final RoundTextView tvNext;

    @NonNull
    public final TextView tvMyWifi;

    @NonNull
    public final TextView tvCurrentConnect;

    @NonNull
    public final TextView tvWifiHint;

    /**
     * Held as a plain View, so any view type under scan_view is accepted.
     */
    @NonNull
    public final View scanView;

    public ViewAddDeviceWifiSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupNotFound, @NonNull ImageView ivAuth, @NonNull ImageView ivWifiSignal,
            @NonNull ImageView ivRefresh, @NonNull ProgressBar loading,
            @NonNull RecyclerView rvWifiList, @NonNull RoundTextView tvNext,
            @NonNull TextView tvMyWifi, @NonNull TextView tvCurrentConnect, @NonNull TextView tvWifiHint, @NonNull View scanView) {
        this.rootView = rootView;
        this.groupNotFound = groupNotFound;
        this.ivAuth = ivAuth;
        this.ivWifiSignal = ivWifiSignal;
        this.ivRefresh = ivRefresh;
        this.loading = loading;
        this.rvWifiList = rvWifiList;
        this.tvNext = tvNext;
        this.tvMyWifi = tvMyWifi;
        this.tvCurrentConnect = tvCurrentConnect;
        this.tvWifiHint = tvWifiHint;
        this.scanView = scanView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAddDeviceWifiSearchBinding bind(@NonNull View rootView) {
        // id is rewritten before every lookup, so the path after the block reports exactly the id
        // that failed.
        int id;
        missingId: {
            // group_status fills groupNotFound and must be a ConstraintLayout Group, which is
            // found by id like any other child.
            id = R.id.group_status;
            Group groupNotFound = ViewBindings.findChildViewById(rootView, R.id.group_status);
            if (groupNotFound == null) {
                break missingId;
            }

            // iv_icon fills ivAuth.
            id = R.id.iv_icon;
            ImageView ivAuth = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
            if (ivAuth == null) {
                break missingId;
            }

            // The ivWifiSignal field takes this numeric id. The next lookup, under
            // R.id.iv_wifi_icon, is a separate check.
            id = R.id.image_view4;
            ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, R.id.image_view4);
            if (ivWifiSignal == null) {
                break missingId;
            }

            id = R.id.iv_wifi_icon;
            ImageView iv = ViewBindings.findChildViewById(rootView, R.id.iv_wifi_icon);
            if (iv == null) {
                break missingId;
            }

            // iv_wifi_loading fills ivRefresh.
            id = R.id.iv_wifi_loading;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, R.id.iv_wifi_loading);
            if (ivRefresh == null) {
                break missingId;
            }

            // Here loading must be an android.widget.ProgressBar. A LottieAnimationView under this
            // id, the type the search and station bindings expect for loading, would throw
            // ClassCastException.
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, R.id.loading);
            if (loading == null) {
                break missingId;
            }

            // rv_wifi_list is the only id taken from com.calverex.smart.bizbundle.initializer.R.
            id = com.calverex.smart.bizbundle.initializer.R.id.rv_wifi_list;
            RecyclerView rvWifiList = ViewBindings.findChildViewById(rootView, com.calverex.smart.bizbundle.initializer.R.id.rv_wifi_list);
            if (rvWifiList == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            // scroll_view must be a NestedScrollView, or the assignment throws ClassCastException.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
            if (scrollView == null) {
                break missingId;
            }

            // tv_access fills tvNext and must be a RoundTextView; tv_content_title fills tvMyWifi,
            // and tv_ensure_status fills tvCurrentConnect.
            id = R.id.tv_access;
            RoundTextView tvNext = ViewBindings.findChildViewById(rootView, R.id.tv_access);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_content_title;
            TextView tvMyWifi = ViewBindings.findChildViewById(rootView, R.id.tv_content_title);
            if (tvMyWifi == null) {
                break missingId;
            }

            id = R.id.tv_ensure_status;
            TextView tvCurrentConnect = ViewBindings.findChildViewById(rootView, R.id.tv_ensure_status);
            if (tvCurrentConnect == null) {
                break missingId;
            }

            id = R.id.tv_same_lan_desc;
            TextView tvSameLanDesc = ViewBindings.findChildViewById(rootView, R.id.tv_same_lan_desc);
            if (tvSameLanDesc == null) {
                break missingId;
            }

            id = R.id.tv_trouble;
            TextView tvTrouble = ViewBindings.findChildViewById(rootView, R.id.tv_trouble);
            if (tvTrouble == null) {
                break missingId;
            }

            id = R.id.tv_wifi_title;
            TextView tvWifiTitle = ViewBindings.findChildViewById(rootView, R.id.tv_wifi_title);
            if (tvWifiTitle == null) {
                break missingId;
            }

            // Argument order must match the constructor: root, then groupNotFound through
            // tvCurrentConnect.
            id = com.valvodex.devices.R.id.tv_wifi_hint;
            TextView tvWifiHint = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiHint == null) {
                break missingId;
            }
            // The last two ids come from com.valvodex.devices.R, unlike the com.calverex.sdk.log.R
            // ids above.
            id = com.valvodex.devices.R.id.scan_view;
            View scanView = ViewBindings.findChildViewById(rootView, id);
            if (scanView == null) {
                break missingId;
            }
            return new ViewAddDeviceWifiSearchBinding((ConstraintLayout) rootView, groupNotFound,
                    ivAuth, ivWifiSignal, ivRefresh, loading, rvWifiList, tvNext,
                    tvMyWifi, tvCurrentConnect, tvWifiHint, scanView);
        }
        // getResourceName throws Resources.NotFoundException if the failing id has no resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
