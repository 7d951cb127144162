/*
 * Abstract data binding base for fragment_video_setting that exposes four rounded setting rows,
 * the root layout, the toolbar and three text views. It declares one bindable
 * VideoSettingStateHolder that a concrete subclass binds into these views. Callers obtain an
 * instance through inflate() and then supply the holder through setVideoSettingStateHolder.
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

import com.valvodex.devices.fragment.state.VideoSettingStateHolder;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.RoundConstraintLayout;

public abstract class FragmentVideoSettingBinding
        extends ViewDataBinding {

    /**
     * layoutFirst through layoutFourth share the RoundConstraintLayout type, so the constructor
     * can only tell them apart by argument position.
     */
    @NonNull
    public final RoundConstraintLayout layoutFirst;

    @NonNull
    public final RoundConstraintLayout layoutSecond;

    @NonNull
    public final RoundConstraintLayout layoutThird;

    @NonNull
    public final RoundConstraintLayout layoutFourth;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ComToolBar toolbar;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;
    @Bindable
    public VideoSettingStateHolder mVideoSettingStateHolder;

    /**
     * Every argument is stored as given; the four RoundConstraintLayout parameters and the three
     * TextView parameters share types, so a reordered call compiles and swaps fields.
     */
    public FragmentVideoSettingBinding(Object _bindingComponent, View _root,
                                       RoundConstraintLayout layoutFirst,
                                       RoundConstraintLayout layoutSecond,
                                       RoundConstraintLayout layoutThird,
                                       RoundConstraintLayout layoutFourth,
                                       ConstraintLayout rootLayout,
                                       ComToolBar toolbar,
                                       TextView textView1,
                                       TextView textView2,
                                       TextView textView3
    ) {
        super(_root, 2, _bindingComponent);
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    /**
     * Declared here for the concrete binding to implement; null is an accepted value.
     */
    public abstract void setVideoSettingStateHolder(@Nullable VideoSettingStateHolder videoSettingStateHolder);

    public static final int defaultFlags = 0;

    @NonNull
    public static FragmentVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so the layout root's params are ignored and the caller
        // adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Returns the binding created for R.layout.fragment_video_setting, cast implicitly to this
        // type; a different binding class for that layout would throw ClassCastException here.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_video_setting, root, attachToRoot);
    }
}
