package com.valvodex.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.home.mgrui.HomeMgrFragment;
import com.valvodex.modular.widget.ComToolBar;

/**
 * Base for the home list screen binding: a RecyclerView, a toolbar and a title view, plus the
 * MgrHomeStateHolder.
 */
public abstract class FragmentHomeMgrBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final RecyclerView mgrHomeRv;
    @NonNull
    public final ComToolBar toolBar;

    @NonNull
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentHomeMgrBinding(Object _bindingComponent, View _root
            , RecyclerView mgrHomeRv, ComToolBar toolBar, TextView titleText
    ) {
        // The 1 matches the single local field id 0 that the Impl's q() handles.
        super(_root, 1, _bindingComponent);
        this.mgrHomeRv = mgrHomeRv;
        this.toolBar = toolBar;
        this.titleText = titleText;
    }

    public abstract void setStateHolder(@Nullable HomeMgrFragment.MgrHomeStateHolder StateHolder);

    @Bindable
    public HomeMgrFragment.MgrHomeStateHolder mStateHolder;
}
