/*
 * Gives typed access to the playback controls in an inflated layout_playback_operate_land layout:
 * five icon buttons, a progress SeekBar and a time text. bind finds the seven children by id under
 * a ConstraintLayout root, and the constructor stores them. getRoot returns that root for the host
 * view to attach.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.R;

/**
 * Binding of layout_playback_operate_land, with the views its users read.
 */
public final class LayoutPlaybackOperateLandBinding implements ViewBinding {

    /**
     * Named viewRoot. getRoot returns this field.
     */
    @NonNull
    public final ConstraintLayout viewRoot;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivVoice;

    @NonNull
    public final ImageView ivRecord;

    @NonNull
    public final ImageView ivScreenshot;

    @NonNull
    public final ImageView ivZoomScreen;

    /**
     * play_progress must be a SeekBar or a subclass in the layout, otherwise bind throws
     * ClassCastException for this argument.
     */
    @NonNull
    public final SeekBar playProgress;

    @NonNull
    public final TextView tvTime;

    public LayoutPlaybackOperateLandBinding(@NonNull ConstraintLayout viewRoot, @NonNull ImageView ivPlay, @NonNull ImageView ivVoice, @NonNull ImageView ivRecord, @NonNull ImageView ivScreenshot, @NonNull ImageView ivZoomScreen, @NonNull SeekBar playProgress, @NonNull TextView tvTime) {
        this.viewRoot = viewRoot;
        this.ivPlay = ivPlay;
        this.ivVoice = ivVoice;
        this.ivRecord = ivRecord;
        this.ivScreenshot = ivScreenshot;
        this.ivZoomScreen = ivZoomScreen;
        this.playProgress = playProgress;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return viewRoot;
    }

    @NonNull
    public static LayoutPlaybackOperateLandBinding bind(@NonNull View rootView) {
        return new LayoutPlaybackOperateLandBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.iv_play),
                rootView.findViewById(R.id.iv_voice),
                rootView.findViewById(R.id.iv_record),
                rootView.findViewById(R.id.iv_screenshot),
                rootView.findViewById(R.id.iv_zoom_screen),
                rootView.findViewById(R.id.play_progress),
                rootView.findViewById(R.id.tv_time));
    }
}
