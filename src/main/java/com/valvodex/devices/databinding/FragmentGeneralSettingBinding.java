/*
 * Binds the general settings screen's layout to typed fields. inflate creates the view tree and
 * hands it to bind, which searches under the root for ten views in order and builds the binding
 * only when every one exists. The references are set once in the private constructor, so each
 * binding stays tied to the tree it was made from.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.valvodex.modular.widget.ComToolBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

/**
 * View binding of fragment_general_setting, holding the views its screen uses.
 */
public final class FragmentGeneralSettingBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot; bind casts the root to LinearLayout, so the layout must
     * have one at the top.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ComToolBar toolbar;
    /**
     * Typed android.widget.Switch, so the view with id switch_led must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Switch switchLed;
    @NonNull
    public final TextView tvWifiBoost;
    @NonNull
    public final ImageView ivWifiBoost;
    @NonNull
    public final TextView tvCurrentWifi;
    @NonNull
    public final TextView tvCurrentWifiSsid;
    /**
     * Typed plain View, so any kind of view at tv_current_wifi_devide is accepted; only its
     * absence makes bind throw.
     */
    @NonNull
    public final View tvCurrentWifiDevide;
    @NonNull
    public final TextView tvTestWifiSignal;
    @NonNull
    public final View testWifiSignalDevide;
    @NonNull
    public final ConstraintLayout clStorage;

    /**
     * Private, so a binding exists only after bind has found all ten views, which keeps the
     * NonNull marks true.
     */
    private FragmentGeneralSettingBinding(@NonNull LinearLayout rootView, @NonNull ComToolBar toolbar, @NonNull Switch switchLed, @NonNull TextView tvWifiBoost, @NonNull ImageView ivWifiBoost, @NonNull TextView tvCurrentWifi, @NonNull TextView tvCurrentWifiSsid, @NonNull View tvCurrentWifiDevide, @NonNull TextView tvTestWifiSignal, @NonNull View testWifiSignalDevide, @NonNull ConstraintLayout clStorage) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.switchLed = switchLed;
        this.tvWifiBoost = tvWifiBoost;
        this.ivWifiBoost = ivWifiBoost;
        this.tvCurrentWifi = tvCurrentWifi;
        this.tvCurrentWifiSsid = tvCurrentWifiSsid;
        this.tvCurrentWifiDevide = tvCurrentWifiDevide;
        this.tvTestWifiSignal = tvTestWifiSignal;
        this.testWifiSignalDevide = testWifiSignalDevide;
        this.clStorage = clStorage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is unattached and its layout attributes are not
        // turned into container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGeneralSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout params for
        // that parent type, while attaching is left to the flag.
        View root = inflater.inflate(R.layout.fragment_general_setting, parent, false);
        // A true flag requires a non-null parent, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGeneralSettingBinding bind(@NonNull View rootView) {
        // Overwritten by the block's first statement before any break, so the exception below
        // never looks up id 0.
        int id = 0;
        // Each step stores its id before searching, and a null result breaks out of this labeled
        // block with that id kept, skipping the constructor call.
        missingId: {
            id = R.id.toolbar;
            ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.switch_led;
            Switch switchLed = ViewBindings.findChildViewById(rootView, id);
            if (switchLed == null) {
                break missingId;
            }
            id = R.id.tv_wifi_boost;
            TextView tvWifiBoost = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiBoost == null) {
                break missingId;
            }
            id = R.id.iv_wifi_boost;
            ImageView ivWifiBoost = ViewBindings.findChildViewById(rootView, id);
            if (ivWifiBoost == null) {
                break missingId;
            }
            id = R.id.tv_current_wifi;
            TextView tvCurrentWifi = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentWifi == null) {
                break missingId;
            }
            id = R.id.tv_current_wifi_ssid;
            TextView tvCurrentWifiSsid = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentWifiSsid == null) {
                break missingId;
            }
            // For example, if the first six views exist but tv_current_wifi_devide is absent, the
            // break here leaves id equal to R.id.tv_current_wifi_devide and the last three lookups
            // do not run.
            id = R.id.tv_current_wifi_devide;
            View tvCurrentWifiDevide = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentWifiDevide == null) {
                break missingId;
            }
            id = R.id.tv_test_wifi_signal;
            TextView tvTestWifiSignal = ViewBindings.findChildViewById(rootView, id);
            if (tvTestWifiSignal == null) {
                break missingId;
            }
            id = R.id.test_wifi_signal_devide;
            View testWifiSignalDevide = ViewBindings.findChildViewById(rootView, id);
            if (testWifiSignalDevide == null) {
                break missingId;
            }
            id = R.id.cl_storage;
            ConstraintLayout clStorage = ViewBindings.findChildViewById(rootView, id);
            if (clStorage == null) {
                break missingId;
            }
            // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new FragmentGeneralSettingBinding((LinearLayout) rootView, toolbar, switchLed, tvWifiBoost, ivWifiBoost, tvCurrentWifi, tvCurrentWifiSsid, tvCurrentWifiDevide, tvTestWifiSignal, testWifiSignalDevide, clStorage);
        }
        // Runs only after a break; getResourceName turns the stored id into its full resource
        // name, so the message names the first view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
