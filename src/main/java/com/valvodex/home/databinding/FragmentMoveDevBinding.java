/*
 * Declares the data-binding base for fragment_move_dev, with final references to homeListRv,
 * titleText and toolBar and static inflate methods that delegate to DataBindingUtil. The concrete
 * subclass implements setStateHolder and does the actual binding.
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

import com.valvodex.home.mgrui.MoveDevFragment;
import com.valvodex.modular.widget.ComToolBar;

/**
 * Holds the move-device views and the bindable stateHolder, whose homeList feeds homeListRv.
 */
public abstract class FragmentMoveDevBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    @NonNull
    public final RecyclerView homeListRv;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ComToolBar toolBar;

    /**
     * Assigned through setStateHolder, which also marks the binding dirty.
     */
    @Bindable
    public MoveDevFragment.MoveDevStateHolder stateHolder;

    public FragmentMoveDevBinding(Object _bindingComponent, View _root, RecyclerView homeListRv, ComToolBar toolBar, TextView titleText) {
        // 1 matches the single observed field slot the concrete binding handles, the holder's
        // homeList.
        super(_root, 1, _bindingComponent);

        this.homeListRv = homeListRv;
        this.toolBar = toolBar;
        this.titleText = titleText;
    }

    public abstract void setStateHolder(@Nullable MoveDevFragment.MoveDevStateHolder stateHolder);

    @NonNull
    public static FragmentMoveDevBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoveDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot are passed through unchanged.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_move_dev, root, attachToRoot);
    }
}
