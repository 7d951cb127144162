/*
 * Declares the view fields and the bindable text resource id for the name-editing layout, and
 * inflates that layout through DataBindingUtil, which builds the concrete binding. The views
 * arrive through the constructor in a fixed positional order. Nothing here observes data, so
 * updates flow only through setTextResId.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;

/**
 * Base for the name-editing layout: eight views plus a bindable text resource id that the subclass
 * pushes into edContent.
 */
public abstract class FragmentModifyNameBinding extends ViewDataBinding {

    /**
     * Constant 0, assigned in the static block below.
     */
    public static final int ZERO;

    @NonNull
    public final PowerfulRoundEditText edContent;

    @NonNull
    public final RoundFrameLayout nameContainer;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView rvPresetName;

    @NonNull
    public final ComToolBar toolBar;

    @NonNull
    public final RoundTextView confirmButton;

    @NonNull
    public final TextView tvOverrunReminder;

    @NonNull
    public final TextView hintText;

    /**
     * Nullable. The abstract setter must both store this value and schedule a rebind, as the
     * subclass does; writing the field directly does not update the views.
     */
    @Bindable
    public Integer mTextResId;

    static {
        ZERO = 0;
    }

    public FragmentModifyNameBinding(Object _bindingComponent, View _root,
        PowerfulRoundEditText edContent, RoundFrameLayout nameContainer,
        ConstraintLayout rootLayout, RecyclerView rvPresetName, ComToolBar toolBar,
        RoundTextView confirmButton, TextView tvOverrunReminder, TextView hintText) {
        // The 0 tells ViewDataBinding that this layout observes no local fields, so onFieldChange
        // never has a registration to react to.
        super(_bindingComponent, _root, 0);
        this.edContent = edContent;
        this.nameContainer = nameContainer;
        this.rootLayout = rootLayout;
        this.rvPresetName = rvPresetName;
        this.toolBar = toolBar;
        this.confirmButton = confirmButton;
        this.tvOverrunReminder = tvOverrunReminder;
        this.hintText = hintText;
    }

    /**
     * Implementations store the id, notify its bindable property and request a rebind.
     */
    public abstract void setTextResId(@Nullable Integer textResId);

    @NonNull
    public static FragmentModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout params are not applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentModifyNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // DataBindingUtil picks the concrete binding class registered for this layout id.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_modify_name, root, attachToRoot);
    }
}
