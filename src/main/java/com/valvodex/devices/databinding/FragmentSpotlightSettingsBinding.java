/*
 * Declares the data-binding class for the fragment_spotlight_settings layout, exposing its root,
 * custom seek bar, plain seek bar and toolbar as final fields. Both inflate overloads hand the
 * layout id to DataBindingUtil and return its result as this abstract type, so a concrete subclass
 * must exist for the layout. The constructor only stores the views its caller found.
 */
package com.valvodex.devices.databinding;

import androidx.annotation.Nullable;
import com.valvodex.devices.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.CustomSeekBar;

public abstract class FragmentSpotlightSettingsBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomSeekBar seekBar;
    @NonNull
    public final SeekBar progressSeekBar;
    @NonNull
    public final ComToolBar toolBar;

    public FragmentSpotlightSettingsBinding(Object obj, View view, 
        ConstraintLayout constraintLayout,
        CustomSeekBar customSeekBar,
        SeekBar seekBar, 
        ComToolBar comToolBar) {
        // The last argument is 0 here, which matches the Impl's q() never reporting a change.
        super(obj, view, 0);
        // progressSeekBar receives the plain SeekBar argument and seekBar receives the
        // CustomSeekBar, so the field names don't follow the parameter names.
        this.rootLayout = constraintLayout;
        this.seekBar = customSeekBar;
        this.progressSeekBar = seekBar;
        this.toolBar = comToolBar;
    }

    @NonNull
    public static FragmentSpotlightSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root gets no layout params from a parent and the
        // caller must add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpotlightSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_spotlight_settings, root, attachToRoot);
    }
}
