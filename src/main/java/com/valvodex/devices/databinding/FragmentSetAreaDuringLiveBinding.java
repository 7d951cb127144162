/*
 * Inflates the layout for setting an area over a live view and holds fifteen of its child views,
 * plus the LinearLayout root, in final fields. These include two TextureViews, two FrameLayouts, a
 * preview image, an ActiveAreaView, a loading view and a group of edit controls. inflate builds
 * the tree and hands it to bind, which either returns a binding with every field found or throws
 * naming the first missing ID, so the two steps have to run in that order.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import com.valvodex.modular.widget.ActiveAreaView;
import com.valvodex.modular.widget.LoadingContainerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

/**
 * View binding of fragment_set_area_during_live, holding the views its screen uses.
 */
public final class FragmentSetAreaDuringLiveBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, while the child views are public fields.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final FrameLayout flTextureviewContainer;
    @NonNull
    public final TextureView liveDualTextureview1;
    @NonNull
    public final FrameLayout layoutLiveRootZoom2;
    @NonNull
    public final TextureView liveDualTextureview2;
    @NonNull
    public final ImageView ivLivePreview;
    @NonNull
    public final ActiveAreaView setMoveArea;
    @NonNull
    public final LoadingContainerView loading;
    /**
     * A ConstraintLayout Guideline is a positioning helper that is not drawn; holding a reference
     * lets code move the guide, and the views constrained to it, at runtime.
     */
    @NonNull
    public final Guideline glContainer;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivEdit;
    /**
     * A ConstraintLayout Group, so setting its visibility shows or hides every view it references
     * in one call.
     */
    @NonNull
    public final Group gpOperation;
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivDel;
    @NonNull
    public final TextView tvSave;

    /**
     * Private, so instances come only from bind; the arguments follow the order of the lookups
     * there.
     */
    private FragmentSetAreaDuringLiveBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flTextureviewContainer, @NonNull TextureView liveDualTextureview1, @NonNull FrameLayout layoutLiveRootZoom2, @NonNull TextureView liveDualTextureview2, @NonNull ImageView ivLivePreview, @NonNull ActiveAreaView setMoveArea, @NonNull LoadingContainerView loading, @NonNull Guideline glContainer, @NonNull ImageView ivClose, @NonNull ImageView ivEdit, @NonNull Group gpOperation, @NonNull ImageView ivAdd, @NonNull ImageView ivDel, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.flTextureviewContainer = flTextureviewContainer;
        this.liveDualTextureview1 = liveDualTextureview1;
        this.layoutLiveRootZoom2 = layoutLiveRootZoom2;
        this.liveDualTextureview2 = liveDualTextureview2;
        this.ivLivePreview = ivLivePreview;
        this.setMoveArea = setMoveArea;
        this.loading = loading;
        this.glContainer = glContainer;
        this.ivClose = ivClose;
        this.ivEdit = ivEdit;
        this.gpOperation = gpOperation;
        this.ivAdd = ivAdd;
        this.ivDel = ivDel;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSetAreaDuringLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no layout params from a container and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSetAreaDuringLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even with a parent so that inflate returns the root itself, which
        // bind needs; the parent only supplies layout params. attachToParent true requires a
        // non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_set_area_during_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSetAreaDuringLiveBinding bind(@NonNull View rootView) {
        // Set to each ID just before its lookup, so after a break it still holds the ID that
        // failed; the starting 0 is replaced before any break.
        int id = 0;
        // A null result at any step breaks straight to the throw after this block; reaching the
        // return means all fifteen lookups succeeded. Only the first missing view in this fixed
        // order is reported.
        missingId: {
            id = R.id.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }
            id = R.id.fl_textureview_container;
            FrameLayout flTextureviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (flTextureviewContainer == null) {
                break missingId;
            }
            id = R.id.live_dual_textureview1;
            TextureView liveDualTextureview1 = ViewBindings.findChildViewById(rootView, id);
            if (liveDualTextureview1 == null) {
                break missingId;
            }
            id = R.id.layout_live_root_zoom2;
            FrameLayout layoutLiveRootZoom2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutLiveRootZoom2 == null) {
                break missingId;
            }
            id = R.id.live_dual_textureview2;
            TextureView liveDualTextureview2 = ViewBindings.findChildViewById(rootView, id);
            if (liveDualTextureview2 == null) {
                break missingId;
            }
            id = R.id.iv_live_preview;
            ImageView ivLivePreview = ViewBindings.findChildViewById(rootView, id);
            if (ivLivePreview == null) {
                break missingId;
            }
            id = R.id.set_move_area;
            // Uses the same generic lookup, so the view carrying this ID must be an ActiveAreaView
            // or the assignment throws ClassCastException.
            ActiveAreaView setMoveArea = ViewBindings.findChildViewById(rootView, id);
            if (setMoveArea == null) {
                break missingId;
            }
            id = R.id.loading;
            LoadingContainerView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.gl_container;
            Guideline glContainer = ViewBindings.findChildViewById(rootView, id);
            if (glContainer == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }
            id = R.id.gp_operation;
            Group gpOperation = ViewBindings.findChildViewById(rootView, id);
            if (gpOperation == null) {
                break missingId;
            }
            id = R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }
            id = R.id.iv_del;
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }
            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }
            // Requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here even though every child was found.
            return new FragmentSetAreaDuringLiveBinding((LinearLayout) rootView, clContainer, flTextureviewContainer, liveDualTextureview1, layoutLiveRootZoom2, liveDualTextureview2, ivLivePreview, setMoveArea, loading, glContainer, ivClose, ivEdit, gpOperation, ivAdd, ivDel, tvSave);
        }
        // Example: if iv_edit is missing, the block exits with id equal to R.id.iv_edit, and
        // getResourceName turns it into a name of the form package:id/iv_edit for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
