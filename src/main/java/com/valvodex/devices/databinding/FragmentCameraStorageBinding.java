/*
 * Binds the camera storage screen's layout to typed fields. inflate creates the view tree and
 * gives it to bind, which looks up fourteen views under the root one by one and builds the binding
 * only when all exist. The binding keeps just these references, set once in its private
 * constructor, so code reading them never has to check for null.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.valvodex.modular.widget.ComToolBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

/**
 * View binding of fragment_camera_storage, holding the views its screen uses.
 */
public final class FragmentCameraStorageBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind casts the root to LinearLayout, so the layout must have
     * one at the top.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ComToolBar toolbar;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView ivStorageIcon;
    @NonNull
    public final TextView tvStorageTitle;
    @NonNull
    public final TextView tvStorageSize;
    /**
     * The lookup's generic result is cast on assignment, so the view with id pb_progress must be a
     * ProgressBar or subclass.
     */
    @NonNull
    public final ProgressBar pbProgress;
    @NonNull
    public final TextView tvUsedSize;
    @NonNull
    public final TextView tvSdSize;
    @NonNull
    public final TextView tvSdTotalSize;
    @NonNull
    public final TextView tvFreeRatio;
    @NonNull
    public final TextView tvSymbol;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final LinearLayout noSdcardLayout;
    /**
     * Typed TextView, so whatever view the layout puts at btn_format_storage must be a TextView or
     * a subclass of it.
     */
    @NonNull
    public final TextView btnFormatStorage;

    /**
     * Private, so the only way to get a binding is through bind, and only after every one of the
     * fourteen views was found.
     */
    private FragmentCameraStorageBinding(@NonNull LinearLayout rootView, @NonNull ComToolBar toolbar, @NonNull LinearLayout contentLayout, @NonNull ImageView ivStorageIcon, @NonNull TextView tvStorageTitle, @NonNull TextView tvStorageSize, @NonNull ProgressBar pbProgress, @NonNull TextView tvUsedSize, @NonNull TextView tvSdSize, @NonNull TextView tvSdTotalSize, @NonNull TextView tvFreeRatio, @NonNull TextView tvSymbol, @NonNull TextView tvError, @NonNull LinearLayout noSdcardLayout, @NonNull TextView btnFormatStorage) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.ivStorageIcon = ivStorageIcon;
        this.tvStorageTitle = tvStorageTitle;
        this.tvStorageSize = tvStorageSize;
        this.pbProgress = pbProgress;
        this.tvUsedSize = tvUsedSize;
        this.tvSdSize = tvSdSize;
        this.tvSdTotalSize = tvSdTotalSize;
        this.tvFreeRatio = tvFreeRatio;
        this.tvSymbol = tvSymbol;
        this.tvError = tvError;
        this.noSdcardLayout = noSdcardLayout;
        this.btnFormatStorage = btnFormatStorage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCameraStorageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCameraStorageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes in with attachToRoot false so the root's layout attributes become layout
        // params suited to that parent, while attaching waits for the flag check.
        View root = inflater.inflate(R.layout.fragment_camera_storage, parent, false);
        // Calling addView with a true flag requires a non-null parent; bind then runs on the tree
        // after it is attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view; a view present but of the wrong
     * type throws ClassCastException at its step instead.
     */
    @NonNull
    public static FragmentCameraStorageBinding bind(@NonNull View rootView) {
        // Always replaced by the block's first assignment before a break can occur, so 0 is never
        // passed to getResourceName.
        int id = 0;
        // Every step writes its id, searches, and breaks out of this labeled block on null, so on
        // leaving early id holds the view that was not found.
        missingId: {
            id = R.id.toolbar;
            ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.iv_storage_icon;
            ImageView ivStorageIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivStorageIcon == null) {
                break missingId;
            }
            id = R.id.tv_storage_title;
            TextView tvStorageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStorageTitle == null) {
                break missingId;
            }
            id = R.id.tv_storage_size;
            TextView tvStorageSize = ViewBindings.findChildViewById(rootView, id);
            if (tvStorageSize == null) {
                break missingId;
            }
            id = R.id.pb_progress;
            ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }
            id = R.id.tv_used_size;
            TextView tvUsedSize = ViewBindings.findChildViewById(rootView, id);
            if (tvUsedSize == null) {
                break missingId;
            }
            // For example, if the first seven views are found but tv_sd_size is missing, the break
            // here leaves id equal to R.id.tv_sd_size and the remaining six lookups are skipped.
            id = R.id.tv_sd_size;
            TextView tvSdSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSdSize == null) {
                break missingId;
            }
            id = R.id.tv_sd_total_size;
            TextView tvSdTotalSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSdTotalSize == null) {
                break missingId;
            }
            id = R.id.tv_free_ratio;
            TextView tvFreeRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeRatio == null) {
                break missingId;
            }
            id = R.id.tv_symbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }
            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }
            id = R.id.no_sdcard_layout;
            LinearLayout noSdcardLayout = ViewBindings.findChildViewById(rootView, id);
            if (noSdcardLayout == null) {
                break missingId;
            }
            id = R.id.btn_format_storage;
            TextView btnFormatStorage = ViewBindings.findChildViewById(rootView, id);
            if (btnFormatStorage == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups succeeded; the cast to LinearLayout throws
            // ClassCastException for any other root type.
            return new FragmentCameraStorageBinding((LinearLayout) rootView, toolbar, contentLayout, ivStorageIcon, tvStorageTitle, tvStorageSize, pbProgress, tvUsedSize, tvSdSize, tvSdTotalSize, tvFreeRatio, tvSymbol, tvError, noSdcardLayout, btnFormatStorage);
        }
        // Runs only after a break; getResourceName turns the stored id into its full resource
        // name, so the message names the first view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
