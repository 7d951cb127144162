/*
 * View binding for the fragment_cloud_backup layout: a LoadingContainerView, an inner content
 * ConstraintLayout, a ComToolBar and a WebView under the root. Both inflate overloads end in
 * bind(), which finds the four children by id and passes them straight to the constructor.
 */
package com.valvodex.setting.databinding;

import androidx.viewbinding.ViewBindings;
import com.valvodex.setting.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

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
   * rootView and contentLayout share the ConstraintLayout type, so mixing up their positions
   * compiles but binds the wrong views.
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

  @NonNull
  public static FragmentCloudBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout parameters; addView then
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cloud_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudBackupBinding bind(@NonNull View rootView) {
    // The root cast throws ClassCastException if the layout root is another type, and any child
    // absent from the layout is passed as null.
    return new FragmentCloudBackupBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.loading_view),
        ViewBindings.findChildViewById(rootView, R.id.content_layout),
        ViewBindings.findChildViewById(rootView, R.id.toolbar),
        ViewBindings.findChildViewById(rootView, R.id.web_view));
  }
}
