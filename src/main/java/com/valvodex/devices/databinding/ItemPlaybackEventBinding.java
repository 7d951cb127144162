/*
 * Wraps one playback-event row so callers get the snapshot image, face container and two snapshot
 * text views as typed fields. The static bind searches the given root for each required child id
 * in a fixed order. It builds the binding only when every child is found, and otherwise throws an
 * exception naming the first missing id. The constructor only stores references, so all checking
 * happens in bind.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.RoundConstraintLayout;

public final class ItemPlaybackEventBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgSnapshot;

    @NonNull
    public final LinearLayout llFace;

    @NonNull
    public final TextView tvSnapshotTime;

    @NonNull
    public final TextView tvSnapshotType;

    public ItemPlaybackEventBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgSnapshot, @NonNull LinearLayout llFace, @NonNull TextView tvSnapshotTime, @NonNull TextView tvSnapshotType) {
        this.rootView = rootView;
        this.imgSnapshot = imgSnapshot;
        this.llFace = llFace;
        this.tvSnapshotTime = tvSnapshotTime;
        this.tvSnapshotType = tvSnapshotType;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a ConstraintLayout, because the final step casts it; any
     * other root type raises ClassCastException even when all children exist.
     */
    @NonNull
    public static ItemPlaybackEventBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id looked up last, so when a lookup returns null and control leaves
        // this labeled block, the message names exactly that view; if ll_face is absent, for
        // example, the error names ll_face and the later ids are never searched.
        missingId: {
            id = R.id.img_snapshot;
            ImageView imgSnapshot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgSnapshot != null) {
                id = R.id.ll_face;
                LinearLayout llFace = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (llFace != null) {
                    // ll_snapshot must exist for binding to succeed, but its reference is not kept
                    // in any field.
                    id = R.id.ll_snapshot;
                    RoundConstraintLayout llSnapshot = (RoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (llSnapshot != null) {
                        id = R.id.tv_snapshot_time;
                        TextView tvSnapshotTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvSnapshotTime != null) {
                            id = R.id.tv_snapshot_type;
                            TextView tvSnapshotType = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvSnapshotType != null) {
                                return new ItemPlaybackEventBinding((ConstraintLayout) rootView, imgSnapshot, llFace, tvSnapshotTime, tvSnapshotType);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
