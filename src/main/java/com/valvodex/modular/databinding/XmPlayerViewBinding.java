/*
 * Holds direct references to the views of the R.layout.xm_player_view layout, so callers need no
 * repeated id lookups. inflate builds the view tree and hands its root to bind. bind looks each
 * child up by id, wraps the nested R.id.operate_land view in its own binding, and passes
 * everything to the constructor. getRoot then returns the root ConstraintLayout. The fields are
 * final and set once, so each binding describes one inflated tree.
 */
package com.valvodex.modular.databinding;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.VideoMaskView;
import com.valvodex.modular.widget.ZoomLayout;

import com.valvodex.modular.R;

public final class XmPlayerViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatSeekBar progressSeekBar;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    /**
     * Null when the bound tree has no view with id R.id.operate_land; otherwise a nested binding
     * built from that view, so its children are reached through it rather than through this class.
     */
    @Nullable
    public final LayoutPlaybackOperateLandBinding operateLandBinding;

    /**
     * Taken straight from findViewById in bind, so a tree without R.id.overlay_layout leaves it
     * null and callers must check before use.
     */
    @Nullable
    public final ConstraintLayout overlayLayout;

    @NonNull
    public final VideoMaskView maskView;

    @NonNull
    public final ZoomLayout firstZoomLayout;

    @NonNull
    public final ZoomLayout secondZoomLayout;

    @NonNull
    public final PlayerView firstPlayerView;

    @NonNull
    public final PlayerView secondPlayerView;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextureView firstTextureView;

    @NonNull
    public final TextureView secondTextureView;

    @NonNull
    public final ImageView thirdImage;

    /**
     * Arguments are positional and several share a type (three ImageViews, two ZoomLayouts, two
     * PlayerViews, two TextureViews), so the compiler will not catch two swapped views; bind must
     * follow this parameter order, which differs from the field order above.
     */
    public XmPlayerViewBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull ConstraintLayout contentLayout,
                               @NonNull ImageView firstImage,
                               @NonNull ImageView secondImage,
                               @NonNull ImageView thirdImage,
                               @NonNull ZoomLayout firstZoomLayout,
                               @NonNull ZoomLayout secondZoomLayout,
                               @Nullable LayoutPlaybackOperateLandBinding operateLandBinding,
                               @Nullable ConstraintLayout overlayLayout,
                               @NonNull VideoMaskView maskView,
                               @NonNull PlayerView firstPlayerView,
                               @NonNull PlayerView secondPlayerView,
                               @NonNull AppCompatSeekBar progressSeekBar,
                               @NonNull TextureView firstTextureView,
                               @NonNull TextureView secondTextureView,
                               @NonNull TextView timeText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstZoomLayout = firstZoomLayout;
        this.secondZoomLayout = secondZoomLayout;
        this.operateLandBinding = operateLandBinding;
        this.overlayLayout = overlayLayout;
        this.maskView = maskView;
        this.firstPlayerView = firstPlayerView;
        this.secondPlayerView = secondPlayerView;
        this.progressSeekBar = progressSeekBar;
        this.firstTextureView = firstTextureView;
        this.secondTextureView = secondTextureView;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root is the layout's own top-level view, not the parent passed to inflate.
        return this.rootLayout;
    }

    @NonNull
    public static XmPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater cannot build layout params for the root, so its XML
        // layout attributes are not applied until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XmPlayerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root itself rather than parent;
        // parent is still passed so the root gets layout params matching that container, and
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.xm_player_view, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XmPlayerViewBinding bind(@NonNull View rootView) {
        // Looked up first so that a missing view yields a null nested binding instead of passing
        // null into LayoutPlaybackOperateLandBinding.bind.
        View operateLand = rootView.findViewById(R.id.operate_land);
        // rootView must be a ConstraintLayout since it is cast; the other lookups use the generic
        // findViewById, so a view whose class differs from the parameter type fails with
        // ClassCastException here.
        return new XmPlayerViewBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.content_layout),
                rootView.findViewById(R.id.first_image), rootView.findViewById(R.id.second_image),
                rootView.findViewById(R.id.third_image), rootView.findViewById(R.id.first_zoom_layout),
                rootView.findViewById(R.id.second_zoom_layout),
                operateLand == null ? null : LayoutPlaybackOperateLandBinding.bind(operateLand),
                rootView.findViewById(R.id.overlay_layout), rootView.findViewById(R.id.mask_view),
                rootView.findViewById(R.id.first_player_view), rootView.findViewById(R.id.second_player_view),
                rootView.findViewById(R.id.progress_seek_bar), rootView.findViewById(R.id.first_texture_view),
                rootView.findViewById(R.id.second_texture_view), rootView.findViewById(R.id.time_text));
    }
}
