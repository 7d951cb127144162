/*
 * Declares the views of a system-message list item, together with two public bindable inputs: the
 * message content and the system fragment's state holder. ItemSystemBindingImpl fills in the
 * setters and maps these inputs onto the views. bind attaches the type to a view inflated from
 * item_system.
 */
package com.valvodex.messgecenter.databinding;

import com.valvodex.messgecenter.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvodex.messgecenter.FragmentMsgCenterSystem;
import com.valvodex.modular.http.bean.messagecenter.SystemDataContent;

/**
 * ItemSystem databinding
 */
public abstract class ItemSystemBinding extends ViewDataBinding {

    /**
     * select check box
     *
     * 选择
     */
    @NonNull
    public final CheckBox selectCheckBox;

    /**
     * item layout
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    /**
     * ItemSystemBindingImpl writes to titleText and timeText in executeBindings. It leaves
     * contentText unchanged.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView timeText;

    /**
     * system content
     */
    @Bindable
    public SystemDataContent systemContent;

    /**
     * state
     */
    @Bindable
    public FragmentMsgCenterSystem.MsgCenterSystemStateHolder stateHolder;

    /**
     * constructor
     */
    public ItemSystemBinding(Object _bindingComponent, View _root, CheckBox selectCheckBox, ConstraintLayout itemLayout, TextView titleText, TextView contentText, TextView timeText) {
        // The 1 reserves a single watched-field slot. ItemSystemBindingImpl registers the state
        // holder's editMode field in slot 0.
        super(_root, 1, _bindingComponent);
        this.selectCheckBox = selectCheckBox;
        this.itemLayout = itemLayout;
        this.titleText = titleText;
        this.contentText = contentText;
        this.timeText = timeText;
    }

    /**
     * In the implementation, this setter stores the value, marks dirty bit 4 and requests a
     * rebind.
     */
    public abstract void setSystemContent(@Nullable SystemDataContent systemContent);

    /**
     * In the implementation, this setter stores the value, marks dirty bit 2 and requests a
     * rebind.
     */
    public abstract void setStateHolder(@Nullable FragmentMsgCenterSystem.MsgCenterSystemStateHolder stateHolder);

    /**
     * Casts the binding that ViewDataBinding.b returns for item_system. This throws
     * ClassCastException if that binding is another type.
     */
    public static ItemSystemBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return (ItemSystemBinding) ViewDataBinding.b(view, R.layout.item_system, null);
    }
}
