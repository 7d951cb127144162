/*
 * Declares the playback screen's views and a bindable PlaybackStateHolder, and inflates the layout
 * through DataBindingUtil. FragmentPlaybackBindingImpl resolves the views, hands them to this
 * constructor in its fixed positional order and implements setStateHolder. The one observed field
 * it tracks drives the AI detection overlay. The two operate bars are nested bindings of included
 * layouts.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.valvodex.devices.fragment.state.PlaybackStateHolder;
import com.valvodex.devices.widget.AIDetectView;
import com.valvodex.modular.widget.VideoMaskView;
import com.valvodex.modular.widget.ZoomLayout;

public abstract class FragmentPlaybackBinding extends ViewDataBinding {

    /**
     * Constant 0, set in the static block below.
     */
    public static final int ZERO;

    @NonNull
    public final AIDetectView aiDetectView;

    @NonNull
    public final ConstraintLayout clPlayer;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final FrameLayout flEvent;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivFull;

    @NonNull
    public final ImageView ivLivePreview;

    @NonNull
    public final ImageView ivPlayOrPause;

    @NonNull
    public final ImageView ivSound;

    @NonNull
    public final ZoomLayout layoutLiveRootZoom;

    @NonNull
    public final ZoomLayout layoutLiveRootZoom2;

    /**
     * Nested binding of the landscape include. The subclass passes null when that include's view
     * slot is empty, so check before use.
     */
    @NonNull
    public final LayoutPlaybackLandTabBinding llOperateLand;

    /**
     * Nested binding of the portrait include; the same null case applies.
     */
    @NonNull
    public final LayoutPlaybackPortraitTabBinding llOperatePortrait;

    /**
     * Filled from the view with the id loading, according to the subclass's slot table.
     */
    @NonNull
    public final VideoMaskView playbackStateView;

    @NonNull
    public final View marginView;

    /**
     * playerView and subPlayerView come from player_view and sub_player_view; textureView and
     * subMovieView come from texture_live_front and texture_live_back.
     */
    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final PlayerView subPlayerView;

    @NonNull
    public final AppCompatSeekBar seekbar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final TextureView subMovieView;

    @NonNull
    public final TextView tvTime;

    /**
     * tvTime is filled from tv_date, tvDeviceName from tv_title and tvDuration from tv_duration.
     */
    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvDeviceName;

    /**
     * Set through setStateHolder, which also requests a rebind; writing the field directly does
     * not update the views.
     */
    @Bindable
    public PlaybackStateHolder mStateHolder;

    static {
        ZERO = 0;
    }

    public FragmentPlaybackBinding(Object _bindingComponent, View _root,
        AIDetectView aiDetectView, ConstraintLayout clPlayer, ConstraintLayout clTitle,
        FrameLayout flEvent, ImageView ivBack, ImageView ivDelete, ImageView ivFull,
        ImageView ivLivePreview, ImageView ivPlayOrPause, ImageView ivSound, ZoomLayout layoutLiveRootZoom,
        ZoomLayout layoutLiveRootZoom2, LayoutPlaybackLandTabBinding llOperateLand,
        LayoutPlaybackPortraitTabBinding llOperatePortrait, VideoMaskView playbackStateView, View marginView,
        PlayerView playerView, PlayerView subPlayerView, AppCompatSeekBar seekbar, ScrollView scrollView,
        TextureView textureView, TextureView subMovieView, TextView tvTime, TextView tvDuration,
        TextView tvDeviceName) {
        // The 1 reserves one observed local field: the isPlaying observable, which the subclass
        // registers as field 0.
        super(_bindingComponent, _root, 1);
        this.aiDetectView = aiDetectView;
        this.clPlayer = clPlayer;
        this.clTitle = clTitle;
        this.flEvent = flEvent;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.ivFull = ivFull;
        this.ivLivePreview = ivLivePreview;
        this.ivPlayOrPause = ivPlayOrPause;
        this.ivSound = ivSound;
        this.layoutLiveRootZoom = layoutLiveRootZoom;
        this.layoutLiveRootZoom2 = layoutLiveRootZoom2;
        this.llOperateLand = llOperateLand;
        this.llOperatePortrait = llOperatePortrait;
        this.playbackStateView = playbackStateView;
        this.marginView = marginView;
        this.playerView = playerView;
        this.subPlayerView = subPlayerView;
        this.seekbar = seekbar;
        this.scrollView = scrollView;
        this.textureView = textureView;
        this.subMovieView = subMovieView;
        this.tvTime = tvTime;
        this.tvDuration = tvDuration;
        this.tvDeviceName = tvDeviceName;
    }

    /**
     * Implementations store the holder, notify its bindable id and request a rebind.
     */
    public abstract void setStateHolder(@Nullable PlaybackStateHolder stateHolder);

    @NonNull
    public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the root's XML layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_playback, root, attachToRoot);
    }
}
