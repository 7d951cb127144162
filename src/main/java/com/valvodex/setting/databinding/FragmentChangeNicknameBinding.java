/*
 * View binding for the fragment_change_nickname layout: a PowerfulRoundEditText, a ComToolBar and
 * a save text view under a ConstraintLayout root. Both inflate overloads end in bind(), which
 * finds the three children by id and passes them to the constructor without checking for null.
 */
package com.valvodex.setting.databinding;

import androidx.viewbinding.ViewBindings;
import com.valvodex.setting.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;

public final class FragmentChangeNicknameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PowerfulRoundEditText etNickname;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final TextView saveButton;

  public FragmentChangeNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull PowerfulRoundEditText etNickname, @NonNull ComToolBar toolbar,
      @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.toolbar = toolbar;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout parameters during inflation; the view is added only when
    // attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_change_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeNicknameBinding bind(@NonNull View rootView) {
    // Ids and fields differ in name: et fills etNickname and tv_save fills saveButton, so renaming
    // an id in the layout must be matched here.
    return new FragmentChangeNicknameBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.et),
        ViewBindings.findChildViewById(rootView, R.id.toolbar),
        ViewBindings.findChildViewById(rootView, R.id.tv_save));
  }
}
