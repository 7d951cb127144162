package com.valvodex.home.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

/**
 * View binding for the server-center layout. It holds the toolbar, list, action button and the
 * WebView with its container. Arguments are stored unchecked.
 */
public final class FragmentSubServerCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final RoundTextView actionButton;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webContainer;

  public FragmentSubServerCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull ComToolBar toolBar, @NonNull RoundTextView actionButton,
      @NonNull WebView webView, @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.actionButton = actionButton;
    this.webView = webView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout passed as rootView, not contentLayout.
    return rootView;
  }
}
