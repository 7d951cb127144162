/*
 * Binds a device-order screen made of a RecyclerView, a done icon, a PageRefreshLayout and a
 * toolbar under a ConstraintLayout root. inflate creates the layout detached, adds it to the
 * parent when asked, and passes it to bind. bind resolves the four children in order and throws
 * naming the first one it cannot find; otherwise it builds the holder.
 */
package com.valvodex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.valvodex.home.R;
import com.valvodex.modular.widget.ComToolBar;

public final class FragmentDevOrderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView devOrderRv;
    @NonNull
    public final ImageView ivDone;
    @NonNull
    public final PageRefreshLayout prlDevOrder;
    @NonNull
    public final ComToolBar toolBar;

    /**
     * Stores the views exactly as given; bind is what obtains them from an inflated layout.
     */
    public FragmentDevOrderBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView devOrderRv, @NonNull ImageView ivDone, @NonNull PageRefreshLayout prlDevOrder, @NonNull ComToolBar toolBar) {
        this.rootLayout = rootLayout;
        this.devOrderRv = devOrderRv;
        this.ivDone = ivDone;
        this.prlDevOrder = prlDevOrder;
        this.toolBar = toolBar;
    }

    @NonNull
    public static FragmentDevOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDevOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent true requires a non-null parent, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_dev_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDevOrderBinding bind(@NonNull View rootView) {
        int id = 0;
        // id is updated before every lookup, so breaking out of this block leaves it at the id of
        // the missing view. For example, a missing tool_bar gives a message with that resource
        // name.
        missingId: {
            id = R.id.dev_order_rv;
            RecyclerView devOrderRv = ViewBindings.findChildViewById(rootView, id);
            if (devOrderRv == null) {
                break missingId;
            }
            id = R.id.iv_done;
            ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }
            id = R.id.prl_dev_order;
            PageRefreshLayout prlDevOrder = ViewBindings.findChildViewById(rootView, id);
            if (prlDevOrder == null) {
                break missingId;
            }
            id = R.id.tool_bar;
            ComToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            // All four children exist at this point. The root must be a ConstraintLayout, or the
            // cast throws.
            return new FragmentDevOrderBinding((ConstraintLayout) rootView, devOrderRv, ivDone, prlDevOrder, toolBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root that was given to bind.
        return rootLayout;
    }
}
