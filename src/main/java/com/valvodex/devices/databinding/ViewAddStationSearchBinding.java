package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for the station search layout. With no bind() method, callers must find and pass each of
 * the six views and the root.
 */
public final class ViewAddStationSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LottieAnimationView loading;

    @NonNull
    public final RecyclerView stationList;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments are stored as given, with no null checks despite the annotations.
     */
    public ViewAddStationSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull View background, @NonNull ImageView icon,
            @NonNull LottieAnimationView loading, @NonNull RecyclerView stationList,
            @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.background = background;
        this.icon = icon;
        this.loading = loading;
        this.stationList = stationList;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
