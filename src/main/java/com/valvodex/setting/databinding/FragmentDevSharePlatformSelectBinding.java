package com.valvodex.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.RoundConstraintLayout;

/**
 * View binding with two platform tiles and a toolbar. It holds plain references and no observable
 * state, so nothing here ever rebinds.
 */
public final class FragmentDevSharePlatformSelectBinding implements ViewBinding {

  @NonNull
  public final RoundConstraintLayout firstPlatformLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundConstraintLayout secondPlatformLayout;

  @NonNull
  public final ComToolBar toolBar;

  public FragmentDevSharePlatformSelectBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundConstraintLayout roundConstraintLayout, @NonNull RoundConstraintLayout roundConstraintLayout2, @NonNull ComToolBar comToolBar) {
    this.rootLayout = constraintLayout;
    this.firstPlatformLayout = roundConstraintLayout;
    this.secondPlatformLayout = roundConstraintLayout2;
    this.toolBar = comToolBar;
  }

  /**
   * Returns the layout passed first to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return this.rootLayout;
  }
}
