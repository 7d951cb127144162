/*
 * Finds eight child views of a ConstraintLayout root and keeps them as final fields. bind()
 * searches the ids in a fixed order and builds the binding only when every lookup succeeds.
 * Otherwise it throws NullPointerException naming the first missing id.
 */
package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calverex.sdk.log.R;

public final class ViewAddDeviceBleSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final ImageView ivSearchAgain;

    @NonNull
    public final LottieAnimationView loading;

    @NonNull
    public final TextView tvSelectDevice;

    @NonNull
    public final RecyclerView rvBleList;

    @NonNull
    public final TextView tvSearching;

    @NonNull
    public final TextView research;

    @NonNull
    public final TextView tvRetry;

    public ViewAddDeviceBleSearchBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
            @NonNull ImageView ivSearchAgain, @NonNull LottieAnimationView loading,
            @NonNull TextView tvSelectDevice, @NonNull RecyclerView rvBleList, @NonNull TextView tvSearching,
            @NonNull TextView research, @NonNull TextView tvRetry) {
        this.rootView = rootView;
        this.background = background;
        this.ivSearchAgain = ivSearchAgain;
        this.loading = loading;
        this.tvSelectDevice = tvSelectDevice;
        this.rvBleList = rvBleList;
        this.tvSearching = tvSearching;
        this.research = research;
        this.tvRetry = tvRetry;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAddDeviceBleSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, R.id.background);
            if (background == null) {
                break missingId;
            }

            // Several fields take ids that differ from their names: icon_ble_search gives
            // ivSearchAgain, tv_title gives tvSelectDevice, wifi_list gives rvBleList, tv_desc
            // gives tvSearching and tv_example gives research.
            id = R.id.icon_ble_search;
            ImageView ivSearchAgain = ViewBindings.findChildViewById(rootView, R.id.icon_ble_search);
            if (ivSearchAgain == null) {
                break missingId;
            }

            id = R.id.loading;
            // loading must be a LottieAnimationView; a view of another type under this id throws
            // ClassCastException at the assignment.
            LottieAnimationView loading = ViewBindings.findChildViewById(rootView, R.id.loading);
            if (loading == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvSelectDevice = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvSelectDevice == null) {
                break missingId;
            }

            id = R.id.wifi_list;
            RecyclerView rvBleList = ViewBindings.findChildViewById(rootView, R.id.wifi_list);
            if (rvBleList == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvSearching = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
            if (tvSearching == null) {
                break missingId;
            }

            id = R.id.tv_example;
            TextView research = ViewBindings.findChildViewById(rootView, R.id.tv_example);
            if (research == null) {
                break missingId;
            }

            // Only this id is read from com.valvodex.devices.R; all the others come from the
            // imported com.calverex.sdk.log.R.
            id = com.valvodex.devices.R.id.tv_retry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }
            // The cast of rootView to ConstraintLayout throws ClassCastException when the root is
            // another type, even if every child was found.
            return new ViewAddDeviceBleSearchBinding((ConstraintLayout) rootView, background, ivSearchAgain,
                    loading, tvSelectDevice, rvBleList, tvSearching, research, tvRetry);
        }
        // getResourceName turns the numeric id into a full resource name for the message, and
        // throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
