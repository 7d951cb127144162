/*
 * Gives typed access to the views of an inflated dialog_face_filter layout, so callers read fields
 * instead of repeating id lookups. The static bind method takes the root of an already inflated
 * layout, finds each of the nine child views by id and passes them to the constructor, which only
 * stores them. getRoot then returns that same root to whoever shows or attaches the dialog.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.R;

/**
 * Binding of dialog_face_filter, with the views its users read.
 */
public final class DialogFaceFilterBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView familiarTitle;

    @NonNull
    public final RecyclerView rvFamiliar;

    @NonNull
    public final TextView strangeTitle;

    @NonNull
    public final RecyclerView rvStrange;

    @NonNull
    public final View clReset;

    @NonNull
    public final ImageView ivReset;

    @NonNull
    public final TextView tvReset;

    /**
     * Only stores what it is given and checks nothing, so bind is the normal way in. Its
     * parameters are positional, so bind's argument list must keep this exact order; a swap
     * between two TextView parameters compiles and runs but puts the wrong view in a field.
     */
    public DialogFaceFilterBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView familiarTitle, @NonNull RecyclerView rvFamiliar, @NonNull TextView strangeTitle, @NonNull RecyclerView rvStrange, @NonNull View clReset, @NonNull ImageView ivReset, @NonNull TextView tvReset) {
        this.rootLayout = rootLayout;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.familiarTitle = familiarTitle;
        this.rvFamiliar = rvFamiliar;
        this.strangeTitle = strangeTitle;
        this.rvStrange = rvStrange;
        this.clReset = clReset;
        this.ivReset = ivReset;
        this.tvReset = tvReset;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogFaceFilterBinding bind(@NonNull View rootView) {
        return new DialogFaceFilterBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.tv_cancel),
                rootView.findViewById(R.id.tv_confirm),
                rootView.findViewById(R.id.familiar_title),
                rootView.findViewById(R.id.rv_familiar),
                rootView.findViewById(R.id.strange_title),
                rootView.findViewById(R.id.rv_strange),
                rootView.findViewById(R.id.cl_reset),
                rootView.findViewById(R.id.iv_reset),
                rootView.findViewById(R.id.tv_reset));
    }
}
