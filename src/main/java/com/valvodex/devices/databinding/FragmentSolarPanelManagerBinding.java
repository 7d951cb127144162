/*
 * Inflates the solar panel manager layout and keeps twelve of its child views, plus the
 * LinearLayout root, in final fields for the screen to use. Both inflate overloads funnel into
 * bind, which can also be called on a tree inflated elsewhere. bind resolves each ID in a fixed
 * order and either builds the binding or throws an exception naming the first ID it could not
 * find.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.valvodex.modular.widget.ComToolBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

/**
 * View binding of fragment_solar_panel_manager, holding the views its screen uses.
 */
public final class FragmentSolarPanelManagerBinding implements ViewBinding {
    /**
     * Private and returned through getRoot, whereas every child view is a public field.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ComToolBar toolbar;
    @NonNull
    public final TextView tvJumpPathGuideTips;
    @NonNull
    public final ImageView ivHelp;
    @NonNull
    public final ImageView ivSolarPanel;
    @NonNull
    public final ImageView ivFunction;
    @NonNull
    public final ImageView ivBackward;
    @NonNull
    public final ImageView ivForward;
    @NonNull
    public final LinearLayout llManualMode;
    @NonNull
    public final ImageView ivManualMode;
    @NonNull
    public final ConstraintLayout clManual;
    @NonNull
    public final TextView tvCalibration;
    @NonNull
    public final TextView tvNext;

    /**
     * Private, so bind is the only way to get an instance; its arguments follow the order of the
     * lookups there.
     */
    private FragmentSolarPanelManagerBinding(@NonNull LinearLayout rootView, @NonNull ComToolBar toolbar, @NonNull TextView tvJumpPathGuideTips, @NonNull ImageView ivHelp, @NonNull ImageView ivSolarPanel, @NonNull ImageView ivFunction, @NonNull ImageView ivBackward, @NonNull ImageView ivForward, @NonNull LinearLayout llManualMode, @NonNull ImageView ivManualMode, @NonNull ConstraintLayout clManual, @NonNull TextView tvCalibration, @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvJumpPathGuideTips = tvJumpPathGuideTips;
        this.ivHelp = ivHelp;
        this.ivSolarPanel = ivSolarPanel;
        this.ivFunction = ivFunction;
        this.ivBackward = ivBackward;
        this.ivForward = ivForward;
        this.llManualMode = llManualMode;
        this.ivManualMode = ivManualMode;
        this.clManual = clManual;
        this.tvCalibration = tvCalibration;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSolarPanelManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is returned detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSolarPanelManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the inflated root rather than the parent;
        // the parent, when given, only supplies layout params. With attachToParent true the parent
        // must be non-null, since the root is then added to it by hand.
        View root = inflater.inflate(R.layout.fragment_solar_panel_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSolarPanelManagerBinding bind(@NonNull View rootView) {
        // Tracks the ID of the lookup in progress, so after a break it names the view that was
        // absent; every break happens after a real ID has been stored.
        int id = 0;
        // Any null lookup breaks out of this labelled block to the throw; falling through to the
        // return means all twelve views were found. The lookup order decides which ID is reported
        // when more than one is missing.
        missingId: {
            id = R.id.toolbar;
            // findChildViewById searches the views under rootView and returns null when none has
            // the ID; the result takes the variable's declared type, so a view of another type
            // with this ID throws ClassCastException.
            ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_jump_path_guide_tips;
            TextView tvJumpPathGuideTips = ViewBindings.findChildViewById(rootView, id);
            if (tvJumpPathGuideTips == null) {
                break missingId;
            }
            id = R.id.iv_help;
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }
            id = R.id.iv_solar_panel;
            ImageView ivSolarPanel = ViewBindings.findChildViewById(rootView, id);
            if (ivSolarPanel == null) {
                break missingId;
            }
            id = R.id.iv_function;
            ImageView ivFunction = ViewBindings.findChildViewById(rootView, id);
            if (ivFunction == null) {
                break missingId;
            }
            id = R.id.iv_backward;
            ImageView ivBackward = ViewBindings.findChildViewById(rootView, id);
            if (ivBackward == null) {
                break missingId;
            }
            id = R.id.iv_forward;
            ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
            if (ivForward == null) {
                break missingId;
            }
            id = R.id.ll_manual_mode;
            LinearLayout llManualMode = ViewBindings.findChildViewById(rootView, id);
            if (llManualMode == null) {
                break missingId;
            }
            id = R.id.iv_manual_mode;
            ImageView ivManualMode = ViewBindings.findChildViewById(rootView, id);
            if (ivManualMode == null) {
                break missingId;
            }
            id = R.id.cl_manual;
            ConstraintLayout clManual = ViewBindings.findChildViewById(rootView, id);
            if (clManual == null) {
                break missingId;
            }
            id = R.id.tv_calibration;
            TextView tvCalibration = ViewBindings.findChildViewById(rootView, id);
            if (tvCalibration == null) {
                break missingId;
            }
            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }
            // The layout root must be a LinearLayout; otherwise this cast throws
            // ClassCastException after all twelve lookups have passed.
            return new FragmentSolarPanelManagerBinding((LinearLayout) rootView, toolbar, tvJumpPathGuideTips, ivHelp, ivSolarPanel, ivFunction, ivBackward, ivForward, llManualMode, ivManualMode, clManual, tvCalibration, tvNext);
        }
        // Example: with iv_help absent, id equals R.id.iv_help when the block exits, and
        // getResourceName renders it as a name of the form package:id/iv_help in the exception
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
