/*
 * Binds the event exception screen's layout to typed fields. inflate builds the view tree and
 * passes it to bind, which finds seven views under the root in order and creates the binding only
 * when none is missing. The references are set once by the private constructor and never change.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

/**
 * View binding of fragment_event_exception, holding the views its screen uses.
 */
public final class FragmentEventExceptionBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; bind casts the root to LinearLayout, so the layout's top
     * view must be one.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvErrorTitle;
    @NonNull
    public final TextView tvErrorMessage;
    @NonNull
    public final TextView tvBtnFormat;
    @NonNull
    public final TextView btnLive;

    /**
     * Private, so instances come only from bind after all seven lookups succeed, which keeps every
     * NonNull field non-null.
     */
    private FragmentEventExceptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView tvTime, @NonNull TextView tvErrorTitle, @NonNull TextView tvErrorMessage, @NonNull TextView tvBtnFormat, @NonNull TextView btnLive) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvTime = tvTime;
        this.tvErrorTitle = tvErrorTitle;
        this.tvErrorMessage = tvErrorMessage;
        this.tvBtnFormat = tvBtnFormat;
        this.btnLive = btnLive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventExceptionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is not attached and receives no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEventExceptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater make layout params for it
        // while attaching stays under the flag below.
        View root = inflater.inflate(R.layout.fragment_event_exception, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventExceptionBinding bind(@NonNull View rootView) {
        // Set again by the block's first line before any break, so 0 never reaches
        // getResourceName.
        int id = 0;
        // A null result breaks out of this labeled block with id holding the missing view; for
        // example, a layout without tv_error_message leaves id equal to R.id.tv_error_message and
        // skips tv_btn_format and btn_live.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tv_error_title;
            TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTitle == null) {
                break missingId;
            }
            id = R.id.tv_error_message;
            TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMessage == null) {
                break missingId;
            }
            id = R.id.tv_btn_format;
            TextView tvBtnFormat = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnFormat == null) {
                break missingId;
            }
            id = R.id.btn_live;
            TextView btnLive = ViewBindings.findChildViewById(rootView, id);
            if (btnLive == null) {
                break missingId;
            }
            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new FragmentEventExceptionBinding((LinearLayout) rootView, ivBack, tvTitle, tvTime, tvErrorTitle, tvErrorMessage, tvBtnFormat, btnLive);
        }
        // Only reached after a break; the message ends in the full resource name of the first
        // missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
