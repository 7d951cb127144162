/*
 * Gives the account page typed access to the views of fragment_account: the toolbar, the avatar
 * image and seven text views. Either inflate method builds the tree and passes its root to bind,
 * which looks up the nine children by id. The constructor only stores them, so every lookup
 * happens once, at bind time.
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
 * View binding of fragment_account: the account details and the rows that lead to their pages.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvChangeNickname;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvLogout;

  /**
   * Takes the views already found, in the order bind passes them, and does no lookups or checks of
   * its own. A caller that builds a binding by hand must supply all ten views.
   */
  public FragmentAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ComToolBar toolbar, @NonNull ImageView ivAvatar, @NonNull TextView tvAccount, @NonNull TextView tvNickname, @NonNull TextView tvChangeNickname, @NonNull TextView tvFeedback, @NonNull TextView tvChangePassword, @NonNull TextView tvCancellation, @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivAvatar = ivAvatar;
    this.tvAccount = tvAccount;
    this.tvNickname = tvNickname;
    this.tvChangeNickname = tvChangeNickname;
    this.tvFeedback = tvFeedback;
    this.tvChangePassword = tvChangePassword;
    this.tvCancellation = tvCancellation;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, is used only to build layout params for the root. Attaching is done
    // separately, so bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Looks up each id among the views under rootView. rootView itself must be the layout's
    // ConstraintLayout root for the cast to succeed.
    return new FragmentAccountBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.toolbar),
        ViewBindings.findChildViewById(rootView, R.id.iv_avatar),
        ViewBindings.findChildViewById(rootView, R.id.tv_account),
        ViewBindings.findChildViewById(rootView, R.id.tv_nickname),
        ViewBindings.findChildViewById(rootView, R.id.tv_change_nickname),
        ViewBindings.findChildViewById(rootView, R.id.tv_feedback),
        ViewBindings.findChildViewById(rootView, R.id.tv_change_password),
        ViewBindings.findChildViewById(rootView, R.id.tv_cancellation),
        ViewBindings.findChildViewById(rootView, R.id.tv_logout));
  }
}
