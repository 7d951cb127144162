/*
 * Gives typed access to the views of an inflated dialog_select_night_vision_tuya layout: a close
 * icon, a rounded content container, title and option texts, three mode rows with an icon each,
 * and a cancel text. bind resolves fourteen child views by id under a root that must be a
 * ConstraintLayout, and the constructor keeps them. getRoot returns that root for the dialog to
 * show.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.valvodex.modular.R;

/**
 * Binding of dialog_select_night_vision_tuya, with the views its users read.
 */
public final class DialogSelectNightVisionTuyaBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivClose;

    /**
     * A RoundLinearLayout from the roundview library. ll_content must use that class or a subclass
     * in the layout, or bind throws ClassCastException for this argument.
     */
    @NonNull
    public final RoundLinearLayout llContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvOptionTitle;

    @NonNull
    public final TextView tvOptionName;

    @NonNull
    public final TextView tvOptionSubtitle;

    @NonNull
    public final TextView tvOptionDesc;

    /**
     * Each mode comes as a pair: a container View and an ImageView, for zero, one and two. bind
     * passes them pair by pair in that order, and the constructor keeps the same order.
     */
    @NonNull
    public final View clModeZero;

    @NonNull
    public final ImageView ivModeZero;

    @NonNull
    public final View clModeOne;

    @NonNull
    public final ImageView ivModeOne;

    @NonNull
    public final View clModeTwo;

    @NonNull
    public final ImageView ivModeTwo;

    @NonNull
    public final TextView tvCancel;

    /**
     * Stores the fourteen child views and the root exactly as given. The order must match bind's
     * id list, because views of the same type can be swapped without any error.
     */
    public DialogSelectNightVisionTuyaBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivClose, @NonNull RoundLinearLayout llContent, @NonNull TextView tvTitle, @NonNull TextView tvOptionTitle, @NonNull TextView tvOptionName, @NonNull TextView tvOptionSubtitle, @NonNull TextView tvOptionDesc, @NonNull View clModeZero, @NonNull ImageView ivModeZero, @NonNull View clModeOne, @NonNull ImageView ivModeOne, @NonNull View clModeTwo, @NonNull ImageView ivModeTwo, @NonNull TextView tvCancel) {
        this.rootLayout = rootLayout;
        this.ivClose = ivClose;
        this.llContent = llContent;
        this.tvTitle = tvTitle;
        this.tvOptionTitle = tvOptionTitle;
        this.tvOptionName = tvOptionName;
        this.tvOptionSubtitle = tvOptionSubtitle;
        this.tvOptionDesc = tvOptionDesc;
        this.clModeZero = clModeZero;
        this.ivModeZero = ivModeZero;
        this.clModeOne = clModeOne;
        this.ivModeOne = ivModeOne;
        this.clModeTwo = clModeTwo;
        this.ivModeTwo = ivModeTwo;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogSelectNightVisionTuyaBinding bind(@NonNull View rootView) {
        return new DialogSelectNightVisionTuyaBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.iv_close),
                rootView.findViewById(R.id.ll_content),
                rootView.findViewById(R.id.tv_title),
                rootView.findViewById(R.id.tv_option_title),
                rootView.findViewById(R.id.tv_option_name),
                rootView.findViewById(R.id.tv_option_subtitle),
                rootView.findViewById(R.id.tv_option_desc),
                rootView.findViewById(R.id.cl_mode_zero),
                rootView.findViewById(R.id.iv_mode_zero),
                rootView.findViewById(R.id.cl_mode_one),
                rootView.findViewById(R.id.iv_mode_one),
                rootView.findViewById(R.id.cl_mode_two),
                rootView.findViewById(R.id.iv_mode_two),
                rootView.findViewById(R.id.tv_cancel));
    }
}
