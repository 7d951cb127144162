package com.valvodex.setting.databinding;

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
  public final PowerfulRoundEditText et;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final TextView tvSave;

  public FragmentChangeNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull PowerfulRoundEditText et, @NonNull ComToolBar toolbar,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.et = et;
    this.toolbar = toolbar;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
