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

/**
 * View binding for the region screen. It holds the search input, the region list inside a
 * StateLayout, and a confirm button.
 */
public final class FragmentRegionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final PowerfulRoundEditText searchInput;

  @NonNull
  public final RecyclerView regionList;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final RoundTextView confirmButton;

  /**
   * Stores the given views as they are. All six are required non-null.
   */
  public FragmentRegionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull PowerfulRoundEditText searchInput, @NonNull RecyclerView regionList,
      @NonNull StateLayout stateLayout, @NonNull ComToolBar toolBar,
      @NonNull RoundTextView confirmButton) {
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.regionList = regionList;
    this.stateLayout = stateLayout;
    this.toolBar = toolBar;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // This returns the ConstraintLayout passed in, which is the view the fragment attaches.
    return rootLayout;
  }
}
