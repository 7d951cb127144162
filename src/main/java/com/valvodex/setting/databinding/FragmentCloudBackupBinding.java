package com.valvodex.setting.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;

public final class FragmentCloudBackupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingContainerView loadingView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * rootView and contentLayout share a type, so passing them in the wrong order compiles but swaps
   * the fields.
   */
  public FragmentCloudBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingContainerView loadingView, @NonNull ConstraintLayout contentLayout,
      @NonNull ComToolBar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
