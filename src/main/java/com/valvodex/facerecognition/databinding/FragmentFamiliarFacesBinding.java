package com.valvodex.facerecognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

/**
 * Exposes the list, the toolbar and two buttons. Each field is final and is set once, from the
 * lookup done in the Impl.
 */
public abstract class FragmentFamiliarFacesBinding extends ViewDataBinding {

  public static final int NONE;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final RoundTextView primaryButton;

  @NonNull
  public final RoundTextView secondaryButton;

  static {
    NONE = 0;
  }

  /**
   * The component comes first here but root comes first in the super call, so keep the two orders
   * apart.
   */
  public FragmentFamiliarFacesBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, ComToolBar toolbar, RoundTextView primaryButton,
      RoundTextView secondaryButton) {
    super(_root, 0, _bindingComponent);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }
}
