package com.valvodex.devices.databinding;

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

/**
 * Base for the playback layout: 25 views plus a bindable PlaybackStateHolder that the subclass
 * uses for the visibility of aiDetectView.
 */
public abstract class FragmentPlaybackBinding extends ViewDataBinding {

    public static final int ZERO;

    @NonNull
    public final AIDetectView aiDetectView;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final ImageView imageFive;

    @NonNull
    public final ImageView imageSix;

    @NonNull
    public final ZoomLayout zoomLandscape;

    @NonNull
    public final ZoomLayout zoomPortrait;

    /**
     * Nested bindings of included layouts; their views are reached through these objects.
     */
    @NonNull
    public final LayoutPlaybackLandTabBinding landTabBinding;

    @NonNull
    public final LayoutPlaybackPortraitTabBinding portraitTabBinding;

    @NonNull
    public final VideoMaskView maskView;

    @NonNull
    public final View divider;

    /**
     * Two PlayerViews and two TextureViews, each pair named one and two, sit side by side.
     */
    @NonNull
    public final PlayerView playerOne;

    @NonNull
    public final PlayerView playerTwo;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextureView textureOne;

    @NonNull
    public final TextureView textureTwo;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    /**
     * May be null; the subclass then treats isPlaying as false.
     */
    @Bindable
    public PlaybackStateHolder mStateHolder;

    static {
        ZERO = 0;
    }

    /**
     * The subclass passes views by position, so any change to this parameter order must be
     * repeated there.
     */
    public FragmentPlaybackBinding(Object _bindingComponent, View _root,
        AIDetectView aiDetectView, ConstraintLayout topLayout, ConstraintLayout bottomLayout,
        FrameLayout videoContainer, ImageView imageOne, ImageView imageTwo, ImageView imageThree,
        ImageView imageFour, ImageView imageFive, ImageView imageSix, ZoomLayout zoomLandscape,
        ZoomLayout zoomPortrait, LayoutPlaybackLandTabBinding landTabBinding,
        LayoutPlaybackPortraitTabBinding portraitTabBinding, VideoMaskView maskView, View divider,
        PlayerView playerOne, PlayerView playerTwo, AppCompatSeekBar seekBar, ScrollView scrollView,
        TextureView textureOne, TextureView textureTwo, TextView dateText, TextView timeText,
        TextView titleText) {
        // One observable local field, slot 0, which the subclass uses for stateHolder.isPlaying.
        super(_bindingComponent, _root, 1);
        this.aiDetectView = aiDetectView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.videoContainer = videoContainer;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.zoomLandscape = zoomLandscape;
        this.zoomPortrait = zoomPortrait;
        this.landTabBinding = landTabBinding;
        this.portraitTabBinding = portraitTabBinding;
        this.maskView = maskView;
        this.divider = divider;
        this.playerOne = playerOne;
        this.playerTwo = playerTwo;
        this.seekBar = seekBar;
        this.scrollView = scrollView;
        this.textureOne = textureOne;
        this.textureTwo = textureTwo;
        this.dateText = dateText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    /**
     * The implementation stores the holder, sets its dirty bit and schedules a rebind.
     */
    public abstract void setStateHolder(@Nullable PlaybackStateHolder stateHolder);
}
