/*
 * Declares the binding for the fragment_home_mgr layout. It holds final references to the homes
 * RecyclerView, the toolbar and a title text view, plus the HomeMgrFragment.MgrHomeStateHolder
 * field that the subclass writes in setStateHolder. The inflate methods go through
 * DataBindingUtil.inflate with that layout id and stay detached unless a root is given with
 * attachToRoot true.
 */
package com.valvodex.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.valvodex.home.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.home.mgrui.HomeMgrFragment;
import com.valvodex.modular.widget.ComToolBar;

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
        super(_root, 1, _bindingComponent);
        this.mgrHomeRv = mgrHomeRv;
        this.toolBar = toolBar;
        this.titleText = titleText;
    }

    /**
     * Returns null until setStateHolder has been called with a holder.
     */
    @Nullable

    public HomeMgrFragment.MgrHomeStateHolder getStateHolder() {

        return mStateHolder;

    }


    public abstract void setStateHolder(@Nullable HomeMgrFragment.MgrHomeStateHolder StateHolder);

    /**
     * This field is public and writable, but only setStateHolder also marks the binding dirty, so
     * a direct write does not reach the list.
     */
    @Bindable
    public HomeMgrFragment.MgrHomeStateHolder mStateHolder;

    @NonNull
    public static FragmentHomeMgrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeMgrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home_mgr, root, attachToRoot);
    }
}
