/*
 * Gives the about page typed access to the views of fragment_about_valvodex_security, each found
 * once by id rather than on every use. The static inflate methods create the view tree and hand
 * its root to bind. bind finds the eleven child views, and the constructor stores them in final
 * fields beside the root, which getRoot returns.
 */
package com.valvodex.setting.databinding;

import androidx.viewbinding.ViewBindings;
import com.valvodex.setting.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valvodex.modular.widget.ComToolBar;

/**
 * View binding of fragment_about_valvodex_security: logo, version and the help and legal rows.
 */
public final class FragmentAboutValvodexSecurityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View dot;

  @NonNull
  public final TextView layoutVersion;

  @NonNull
  public final TextView layoutFaq;

  @NonNull
  public final TextView layoutFreport;

  @NonNull
  public final TextView layoutService;

  @NonNull
  public final TextView layoutTerms;

  @NonNull
  public final TextView layoutSystemLog;

  @NonNull
  public final TextView tvCopyRight;

  public FragmentAboutValvodexSecurityBinding(@NonNull ConstraintLayout rootView, @NonNull ComToolBar toolbar, @NonNull ImageView ivLogo, @NonNull TextView tvVersion, @NonNull View dot, @NonNull TextView layoutVersion, @NonNull TextView layoutFaq, @NonNull TextView layoutFreport, @NonNull TextView layoutService, @NonNull TextView layoutTerms, @NonNull TextView layoutSystemLog, @NonNull TextView tvCopyRight) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivLogo = ivLogo;
    this.tvVersion = tvVersion;
    this.dot = dot;
    this.layoutVersion = layoutVersion;
    this.layoutFaq = layoutFaq;
    this.layoutFreport = layoutFreport;
    this.layoutService = layoutService;
    this.layoutTerms = layoutTerms;
    this.layoutSystemLog = layoutSystemLog;
    this.tvCopyRight = tvCopyRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same ConstraintLayout that bind was given, typed as View for the ViewBinding
    // interface.
    return rootView;
  }

  @NonNull
  public static FragmentAboutValvodexSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, so the caller sets
    // or adds them when it places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutValvodexSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false and the view is added by hand afterwards. This way bind
    // always receives the layout's own root, rather than parent, which inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.fragment_about_valvodex_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutValvodexSecurityBinding bind(@NonNull View rootView) {
    // Each id is looked up under rootView, and the result is cast to the matching constructor
    // parameter type. A view in the layout that has one of these ids but a different widget type
    // therefore fails here with a ClassCastException.
    return new FragmentAboutValvodexSecurityBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.toolbar),
        ViewBindings.findChildViewById(rootView, R.id.iv_logo),
        ViewBindings.findChildViewById(rootView, R.id.tv_version),
        ViewBindings.findChildViewById(rootView, R.id.dot),
        ViewBindings.findChildViewById(rootView, R.id.layout_version),
        ViewBindings.findChildViewById(rootView, R.id.layout_faq),
        ViewBindings.findChildViewById(rootView, R.id.layout_freport),
        ViewBindings.findChildViewById(rootView, R.id.layout_service),
        ViewBindings.findChildViewById(rootView, R.id.layout_terms),
        ViewBindings.findChildViewById(rootView, R.id.layout_system_log),
        ViewBindings.findChildViewById(rootView, R.id.tv_copy_right));
  }
}
