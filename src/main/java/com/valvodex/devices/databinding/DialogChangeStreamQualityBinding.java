/*
 * Binds the stream quality popup's layout to typed fields. inflate builds the view tree and hands
 * it to bind, which looks up ten child views by id under the root and creates the binding only
 * when every one is found. Each instance holds only view references, set once in its private
 * constructor, so it belongs to exactly one inflated tree.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

/**
 * View binding of dialog_change_stream_quality: the stream quality popup's title, its two rows with their marks, and its buttons.
 */
public final class DialogChangeStreamQualityBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind casts the given view to ConstraintLayout, so
     * the layout's root must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ConstraintLayout clProFluency;
    @NonNull
    public final TextView tvProFluency;
    @NonNull
    public final ImageView ivProFluencySelect;
    @NonNull
    public final ConstraintLayout clSmooth;
    @NonNull
    public final TextView tvSmooth;
    @NonNull
    public final ImageView ivSmoothSelect;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;

    /**
     * Private, so instances come only from bind after all ten lookups have succeeded, which is why
     * every field can be marked NonNull.
     */
    private DialogChangeStreamQualityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivBack, @NonNull ConstraintLayout clProFluency, @NonNull TextView tvProFluency, @NonNull ImageView ivProFluencySelect, @NonNull ConstraintLayout clSmooth, @NonNull TextView tvSmooth, @NonNull ImageView ivSmoothSelect, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.ivBack = ivBack;
        this.clProFluency = clProFluency;
        this.tvProFluency = tvProFluency;
        this.ivProFluencySelect = ivProFluencySelect;
        this.clSmooth = clSmooth;
        this.tvSmooth = tvSmooth;
        this.ivSmoothSelect = ivSmoothSelect;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChangeStreamQualityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChangeStreamQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can turn the root's layout
        // attributes into layout params for that parent, while attaching is left to the next step.
        View root = inflater.inflate(R.layout.dialog_change_stream_quality, parent, false);
        // With attachToParent true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChangeStreamQualityBinding bind(@NonNull View rootView) {
        // The block's first statement always overwrites this 0 before any break can happen, so the
        // lookup of the resource name below never receives 0.
        int id = 0;
        // Each step stores its id before searching; a null result breaks out of this labeled block
        // with id still naming the missing view, so the constructor call is skipped.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            // For example, if tv_title and iv_back are found but cl_pro_fluency is absent, the
            // break here leaves id equal to R.id.cl_pro_fluency and the later lookups never run.
            id = R.id.cl_pro_fluency;
            ConstraintLayout clProFluency = ViewBindings.findChildViewById(rootView, id);
            if (clProFluency == null) {
                break missingId;
            }
            id = R.id.tv_pro_fluency;
            TextView tvProFluency = ViewBindings.findChildViewById(rootView, id);
            if (tvProFluency == null) {
                break missingId;
            }
            id = R.id.iv_pro_fluency_select;
            ImageView ivProFluencySelect = ViewBindings.findChildViewById(rootView, id);
            if (ivProFluencySelect == null) {
                break missingId;
            }
            id = R.id.cl_smooth;
            ConstraintLayout clSmooth = ViewBindings.findChildViewById(rootView, id);
            if (clSmooth == null) {
                break missingId;
            }
            id = R.id.tv_smooth;
            TextView tvSmooth = ViewBindings.findChildViewById(rootView, id);
            if (tvSmooth == null) {
                break missingId;
            }
            id = R.id.iv_smooth_select;
            ImageView ivSmoothSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSmoothSelect == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a ConstraintLayout; a child
            // whose type differs from its local variable fails the same way at its own lookup,
            // since the generic result is cast on assignment.
            return new DialogChangeStreamQualityBinding((ConstraintLayout) rootView, tvTitle, ivBack, clProFluency, tvProFluency, ivProFluencySelect, clSmooth, tvSmooth, ivSmoothSelect, tvCancel, tvConfirm);
        }
        // Reached only after a break; the local may share the label's name because Java keeps
        // labels in their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of the first missing id, so only that view is
        // reported even if later ones are also absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
