package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.CircleDownloadProgressBar;
import com.calverex.sdk.log.R;

/**
 * View binding for the portrait playback tab. Instances come from bind, which fails fast if any
 * required view is absent.
 */
public final class LayoutPlaybackPortraitTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView downloadImageView;

  @NonNull
  public final ImageView playImageView;

  @NonNull
  public final CircleDownloadProgressBar progressBar;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final ImageView topImageView;

  public LayoutPlaybackPortraitTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull ImageView downloadImageView,
      @NonNull ImageView playImageView, @NonNull ImageView topImageView,
      @NonNull ImageView shareImageView, @NonNull CircleDownloadProgressBar progressBar,
      @NonNull ConstraintLayout controlLayout) {
    this.rootView = rootView;
    this.controlLayout = controlLayout;
    this.backImageView = backImageView;
    this.downloadImageView = downloadImageView;
    this.playImageView = playImageView;
    this.progressBar = progressBar;
    this.shareImageView = shareImageView;
    this.topImageView = topImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaybackPortraitTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the failure message names the view that was not found.
      id = 2131362939;
      ImageView backImageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362939);
      if (backImageView == null) {
        break missingId;
      }

      id = 2131362949;
      ImageView downloadImageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362949);
      if (downloadImageView == null) {
        break missingId;
      }

      id = 2131362950;
      ImageView playImageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362950);
      if (playImageView == null) {
        break missingId;
      }

      id = 2131363047;
      ImageView topImageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131363047);
      if (topImageView == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_share);
      if (shareImageView == null) {
        break missingId;
      }

      id = com.calverex.smart.bizbundle.initializer.R.id.progressbar;
      CircleDownloadProgressBar progressBar = (CircleDownloadProgressBar) ViewBindings.findChildViewById(rootView, com.calverex.smart.bizbundle.initializer.R.id.progressbar);
      if (progressBar == null) {
        break missingId;
      }

      // The root doubles as the control layout and must be a ConstraintLayout, or the cast throws.
      ConstraintLayout controlLayout = (ConstraintLayout) rootView;

      // these text views are only required to exist, no field keeps them
      id = 2131363937;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131363937);
      if (textView == null) {
        break missingId;
      }

      id = 2131364471;
      textView = (TextView) ViewBindings.findChildViewById(rootView, 2131364471);
      if (textView == null) {
        break missingId;
      }

      id = 2131364492;
      textView = (TextView) ViewBindings.findChildViewById(rootView, 2131364492);
      if (textView == null) {
        break missingId;
      }

      // The same root object is stored as both rootView and controlLayout.
      return new LayoutPlaybackPortraitTabBinding(controlLayout, backImageView,
          downloadImageView, playImageView, topImageView, shareImageView, progressBar,
          controlLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
