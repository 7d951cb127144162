/*
 * View binding for a region screen: a ConstraintLayout root with a search input, a list, a state
 * layout, a toolbar and a current-value label. It is built only through its constructor, so the
 * caller looks up and passes every view; getRoot returns the rootLayout given there.
 */
package com.valvodex.module.sso.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;
import com.drake.statelayout.StateLayout;
import com.flyco.roundview.RoundTextView;

public final class FragmentRegionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final PowerfulRoundEditText edSearch;

  @NonNull
  public final RecyclerView rcRegionView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final RoundTextView tvCurrent;

  public FragmentRegionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull PowerfulRoundEditText edSearch, @NonNull RecyclerView rcRegionView,
      @NonNull StateLayout stateLayout, @NonNull ComToolBar toolBar,
      @NonNull RoundTextView tvCurrent) {
    this.rootLayout = rootLayout;
    this.edSearch = edSearch;
    this.rcRegionView = rcRegionView;
    this.stateLayout = stateLayout;
    this.toolBar = toolBar;
    this.tvCurrent = tvCurrent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
