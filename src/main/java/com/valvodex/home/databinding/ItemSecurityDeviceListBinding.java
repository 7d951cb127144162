/*
 * Gives typed access to a LinearLayout row that carries a divider, two images, two texts and a
 * nested RecyclerView for child items. bind checks six child ids in a fixed order, and each lookup
 * runs only once the previous one has succeeded. It then builds the binding from the root and the
 * six children. The first id that is not found ends the chain in a single NullPointerException
 * naming that id.
 */
package com.valvodex.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.sdk.log.R;

public final class ItemSecurityDeviceListBinding implements ViewBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView ivPic;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView rvChild;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvMode;
    @NonNull
    public final TextView tvName;

    /**
     * bind hands the same LinearLayout in as both rootView and container, so rootLayout and
     * container are one view.
     */
    public ItemSecurityDeviceListBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull ImageView imageView, @NonNull ImageView ivPic, @NonNull LinearLayout container, @NonNull RecyclerView rvChild, @NonNull TextView tvMode, @NonNull TextView tvName) {
        this.rootLayout = rootView;
        this.divider = divider;
        this.imageView = imageView;
        this.ivPic = ivPic;
        this.container = container;
        this.rvChild = rvChild;
        this.tvMode = tvMode;
        this.tvName = tvName;
    }

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ItemSecurityDeviceListBinding bind(@NonNull View rootView) {
        String missingId;
        int id = R.id.divider;
        // The divider is kept as a plain View, so a view of any type with this id passes.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            missingId = rootView.getResources().getResourceName(id);
        } else {
            // imageView and iv_pic come from the initializer module's R class, while divider,
            // rv_child, tv_mode and tv_name use the imported R.
            int id2 = com.calverex.smart.bizbundle.initializer.R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id2);
            if (imageView == null) {
                missingId = rootView.getResources().getResourceName(id2);
            } else {
                int id3 = com.calverex.smart.bizbundle.initializer.R.id.iv_pic;
                ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id3);
                if (ivPic == null) {
                    missingId = rootView.getResources().getResourceName(id3);
                } else {
                    // Casting the root here means a root that is not a LinearLayout throws
                    // ClassCastException after the first three lookups, but before rv_child is
                    // searched.
                    LinearLayout container = (LinearLayout) rootView;
                    int id4 = R.id.rv_child;
                    // findChildViewById searches below rootView, not rootView itself, and returns
                    // null when no descendant has the id, which sends control to the missingId
                    // branch.
                    RecyclerView rvChild = (RecyclerView) ViewBindings.findChildViewById(rootView, id4);
                    if (rvChild == null) {
                        missingId = rootView.getResources().getResourceName(id4);
                    } else {
                        int id5 = R.id.tv_mode;
                        TextView tvMode = (TextView) ViewBindings.findChildViewById(rootView, id5);
                        if (tvMode == null) {
                            missingId = rootView.getResources().getResourceName(id5);
                        } else {
                            int id6 = R.id.tv_name;
                            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id6);
                            if (tvName != null) {
                                return new ItemSecurityDeviceListBinding(container, divider, imageView, ivPic, container, rvChild, tvMode, tvName);
                            }
                            missingId = rootView.getResources().getResourceName(id6);
                        }
                    }
                }
            }
        }
        // Example: if every id but tv_name resolves, the message is the prefix followed by
        // tv_name's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
