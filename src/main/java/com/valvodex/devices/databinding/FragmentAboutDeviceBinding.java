/*
 * Binds the about-device screen's layout to typed fields. inflate creates the view tree and passes
 * it to bind, which searches under the root for eleven views in a fixed order and builds the
 * binding only if all are present. The references are set once in the private constructor and
 * never change, so a binding always matches the single tree it was made from.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.valvodex.devices.widget.LoadingAnimImageView;
import com.valvodex.modular.widget.ComToolBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

/**
 * View binding of fragment_about_device, holding the views its screen uses.
 */
public final class FragmentAboutDeviceBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; bind casts the root to LinearLayout, so the layout's top
     * view must be one.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ComToolBar toolbar;
    @NonNull
    public final ConstraintLayout clVersion;
    @NonNull
    public final TextView tvVersionValue;
    /**
     * Typed as LoadingAnimImageView, so the view with id version_loading must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LoadingAnimImageView versionLoading;
    @NonNull
    public final TextView tvNewVersion;
    @NonNull
    public final ImageView iv;
    @NonNull
    public final TextView tvModelValue;
    @NonNull
    public final TextView tvSnValue;
    /**
     * Typed LinearLayout, so the view with id cl_ip_and_address must be a LinearLayout or subclass
     * for the lookup's result to be assignable.
     */
    @NonNull
    public final LinearLayout clIpAndAddress;
    @NonNull
    public final TextView tvIpValue;
    @NonNull
    public final TextView tvMacValue;

    /**
     * Private, so a binding only exists once bind has found all eleven views, which keeps the
     * NonNull marks true.
     */
    private FragmentAboutDeviceBinding(@NonNull LinearLayout rootView, @NonNull ComToolBar toolbar, @NonNull ConstraintLayout clVersion, @NonNull TextView tvVersionValue, @NonNull LoadingAnimImageView versionLoading, @NonNull TextView tvNewVersion, @NonNull ImageView iv, @NonNull TextView tvModelValue, @NonNull TextView tvSnValue, @NonNull LinearLayout clIpAndAddress, @NonNull TextView tvIpValue, @NonNull TextView tvMacValue) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.clVersion = clVersion;
        this.tvVersionValue = tvVersionValue;
        this.versionLoading = versionLoading;
        this.tvNewVersion = tvNewVersion;
        this.iv = iv;
        this.tvModelValue = tvModelValue;
        this.tvSnValue = tvSnValue;
        this.clIpAndAddress = clIpAndAddress;
        this.tvIpValue = tvIpValue;
        this.tvMacValue = tvMacValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes are not turned into container
        // layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAboutDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with attachToRoot false lets the inflater build layout params for that
        // parent while the attach decision stays with the flag below.
        View root = inflater.inflate(R.layout.fragment_about_device, parent, false);
        // A true flag needs a non-null parent, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first missing view; a view found earlier is
     * simply discarded when a later one is missing.
     */
    @NonNull
    public static FragmentAboutDeviceBinding bind(@NonNull View rootView) {
        // Overwritten by the block's first statement before any break, so the resource lookup in
        // the throw never sees 0.
        int id = 0;
        // A null lookup breaks out of this labeled block with id still set to the view that was
        // not found, which skips the constructor and falls through to the throw.
        missingId: {
            id = R.id.toolbar;
            ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.cl_version;
            ConstraintLayout clVersion = ViewBindings.findChildViewById(rootView, id);
            if (clVersion == null) {
                break missingId;
            }
            id = R.id.tv_version_value;
            TextView tvVersionValue = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionValue == null) {
                break missingId;
            }
            id = R.id.version_loading;
            LoadingAnimImageView versionLoading = ViewBindings.findChildViewById(rootView, id);
            if (versionLoading == null) {
                break missingId;
            }
            id = R.id.tv_new_version;
            TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvNewVersion == null) {
                break missingId;
            }
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }
            id = R.id.tv_model_value;
            TextView tvModelValue = ViewBindings.findChildViewById(rootView, id);
            if (tvModelValue == null) {
                break missingId;
            }
            id = R.id.tv_sn_value;
            TextView tvSnValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSnValue == null) {
                break missingId;
            }
            id = R.id.cl_ip_and_address;
            LinearLayout clIpAndAddress = ViewBindings.findChildViewById(rootView, id);
            if (clIpAndAddress == null) {
                break missingId;
            }
            id = R.id.tv_ip_value;
            TextView tvIpValue = ViewBindings.findChildViewById(rootView, id);
            if (tvIpValue == null) {
                break missingId;
            }
            id = R.id.tv_mac_value;
            TextView tvMacValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMacValue == null) {
                break missingId;
            }
            // If the root is not a LinearLayout this cast throws ClassCastException instead of the
            // missing-view exception.
            return new FragmentAboutDeviceBinding((LinearLayout) rootView, toolbar, clVersion, tvVersionValue, versionLoading, tvNewVersion, iv, tvModelValue, tvSnValue, clIpAndAddress, tvIpValue, tvMacValue);
        }
        // For example, a layout lacking tv_sn_value stops at that step, and the message ends in
        // the resource name id/tv_sn_value.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
