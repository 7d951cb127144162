/*
 * Gives typed access to the views of an inflated dialog_select_quality layout: a back icon, a
 * title, a cancel text, a 4k row and a 1080p row each with a check icon, and two status texts.
 * bind resolves the nine children by id under a ConstraintLayout root, and the constructor stores
 * them.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.R;

/**
 * Binding of dialog_select_quality, with the views its users read.
 */
public final class DialogSelectQualityBinding implements ViewBinding {

    /**
     * Named layoutRoot rather than rootLayout as in the other bindings here. getRoot returns this
     * field.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvCancel;

    /**
     * layout_4k and layout_1080p are held as plain Views, each paired with its own check
     * ImageView.
     */
    @NonNull
    public final View layout4k;

    @NonNull
    public final ImageView ivCheck4k;

    @NonNull
    public final View layout1080p;

    @NonNull
    public final ImageView ivCheck1080p;

    @NonNull
    public final TextView tvSelected;

    @NonNull
    public final TextView tvLatest;

    public DialogSelectQualityBinding(@NonNull ConstraintLayout layoutRoot, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView tvCancel, @NonNull View layout4k, @NonNull ImageView ivCheck4k, @NonNull View layout1080p, @NonNull ImageView ivCheck1080p, @NonNull TextView tvSelected, @NonNull TextView tvLatest) {
        this.layoutRoot = layoutRoot;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvCancel = tvCancel;
        this.layout4k = layout4k;
        this.ivCheck4k = ivCheck4k;
        this.layout1080p = layout1080p;
        this.ivCheck1080p = ivCheck1080p;
        this.tvSelected = tvSelected;
        this.tvLatest = tvLatest;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return layoutRoot;
    }

    /**
     * The root must be a ConstraintLayout. Each id must exist and be of the parameter's view
     * class, or the field ends up null or the call throws ClassCastException.
     */
    @NonNull
    public static DialogSelectQualityBinding bind(@NonNull View rootView) {
        return new DialogSelectQualityBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.iv_back),
                rootView.findViewById(R.id.tv_title),
                rootView.findViewById(R.id.tv_cancel),
                rootView.findViewById(R.id.layout_4k),
                rootView.findViewById(R.id.iv_check_4k),
                rootView.findViewById(R.id.layout_1080p),
                rootView.findViewById(R.id.iv_check_1080p),
                rootView.findViewById(R.id.tv_selected),
                rootView.findViewById(R.id.tv_latest));
    }
}
