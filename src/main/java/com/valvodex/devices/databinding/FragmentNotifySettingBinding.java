package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.databinding.CustomRadioButtonLayoutBinding;
import com.valvodex.modular.widget.ComToolBar;

/**
 * View binding for the notification settings layout; it holds the root and seven children.
 */
public final class FragmentNotifySettingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clToolbar;

    @NonNull
    public final Group group;

    /**
     * incCustomLy1 and ry2 are nested bindings of an included layout, so their views are reached
     * through those objects.
     */
    @NonNull
    public final CustomRadioButtonLayoutBinding incCustomLy1;

    @NonNull
    public final ImageView ivSwitch;

    @NonNull
    public final CustomRadioButtonLayoutBinding ry2;

    @NonNull
    public final ComToolBar toolbar;

    @NonNull
    public final TextView tvTime;

    public FragmentNotifySettingBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clToolbar, @NonNull Group group,
        @NonNull CustomRadioButtonLayoutBinding incCustomLy1, @NonNull ImageView ivSwitch,
        @NonNull CustomRadioButtonLayoutBinding ry2, @NonNull ComToolBar toolbar,
        @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.clToolbar = clToolbar;
        this.group = group;
        this.incCustomLy1 = incCustomLy1;
        this.ivSwitch = ivSwitch;
        this.ry2 = ry2;
        this.toolbar = toolbar;
        this.tvTime = tvTime;
    }

    /**
     * Returns the ConstraintLayout passed in as rootView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
