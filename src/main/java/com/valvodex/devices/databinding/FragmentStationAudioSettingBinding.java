package com.valvodex.devices.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.CustomSeekBar;

/**
 * Holds three final, non-null views. getRoot exposes the ConstraintLayout, not the seek bar or the
 * toolbar.
 */
public final class FragmentStationAudioSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomSeekBar seekBar;

    @NonNull
    public final ComToolBar toolBar;

    public FragmentStationAudioSettingBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull CustomSeekBar seekBar,
                                              @NonNull ComToolBar toolBar) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.toolBar = toolBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
