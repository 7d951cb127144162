package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.RoundConstraintLayout;
import com.jaygoo.widget.RangeSeekBar;

/**
 * View binding that only holds the inflated views. It has no variables and no observers, so there
 * is nothing to rebind.
 */
public final class FragmentTuyaSoundDetectionSettingBinding
        implements ViewBinding {

    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull public final RoundConstraintLayout layoutFirst;

    @NonNull public final RoundConstraintLayout layoutSecond;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final RangeSeekBar rangeSeekBar;

    @NonNull public final Switch enableSwitch;

    @NonNull public final ComToolBar toolbar;

    @NonNull public final TextView titleText;

    /**
     * Arguments are positional, and the two RoundConstraintLayouts share a type. Swapping them
     * still compiles but silently mixes up layoutFirst and layoutSecond.
     */
    public FragmentTuyaSoundDetectionSettingBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final RoundConstraintLayout layoutFirst, @NonNull final RoundConstraintLayout layoutSecond, @NonNull final RecyclerView recyclerView, @NonNull final RangeSeekBar rangeSeekBar, @NonNull final Switch enableSwitch, @NonNull final ComToolBar toolbar, @NonNull final TextView titleText) {
        this.rootLayout = rootLayout;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.recyclerView = recyclerView;
        this.rangeSeekBar = rangeSeekBar;
        this.enableSwitch = enableSwitch;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
