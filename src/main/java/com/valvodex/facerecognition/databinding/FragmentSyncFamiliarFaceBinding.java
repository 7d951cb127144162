package com.valvodex.facerecognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

/**
 * Plain view binding with no dirty tracking or locking. It only holds the views handed to its
 * constructor.
 */
public final class FragmentSyncFamiliarFaceBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final RoundTextView roundTextView;

  public FragmentSyncFamiliarFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ComToolBar toolbar,
      @NonNull RoundTextView roundTextView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.roundTextView = roundTextView;
  }

  /**
   * Returns the same ConstraintLayout given to the constructor, which is non-null by its
   * annotation.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
