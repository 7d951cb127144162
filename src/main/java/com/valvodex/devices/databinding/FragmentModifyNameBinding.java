package com.valvodex.devices.databinding;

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
 * pushes into nameEdit.
 */
public abstract class FragmentModifyNameBinding extends ViewDataBinding {

    public static final int ZERO;

    @NonNull
    public final PowerfulRoundEditText nameEdit;

    @NonNull
    public final RoundFrameLayout nameContainer;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ComToolBar toolBar;

    @NonNull
    public final RoundTextView confirmButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView hintText;

    /**
     * May be null; the subclass unboxes null to 0 before using it.
     */
    @Bindable
    public Integer mTextResId;

    static {
        ZERO = 0;
    }

    public FragmentModifyNameBinding(Object _bindingComponent, View _root,
        PowerfulRoundEditText nameEdit, RoundFrameLayout nameContainer,
        ConstraintLayout rootLayout, RecyclerView recyclerView, ComToolBar toolBar,
        RoundTextView confirmButton, TextView titleText, TextView hintText) {
        // The 0 means no observable fields are watched, matching the empty onFieldChange switch in
        // the subclass.
        super(_bindingComponent, _root, 0);
        this.nameEdit = nameEdit;
        this.nameContainer = nameContainer;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.hintText = hintText;
    }

    /**
     * The implementation stores the value, sets its dirty bit and schedules a rebind.
     */
    public abstract void setTextResId(@Nullable Integer textResId);
}
