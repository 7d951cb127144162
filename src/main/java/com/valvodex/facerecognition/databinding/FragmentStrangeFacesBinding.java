package com.valvodex.facerecognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.modular.widget.ComToolBar;
import com.drake.brv.PageRefreshLayout;

/**
 * Exposes the paging refresh layout, the list and the toolbar. All three are final and are set
 * once by the constructor.
 */
public abstract class FragmentStrangeFacesBinding extends ViewDataBinding {

  public static final int NONE;

  @NonNull
  public final PageRefreshLayout pageRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ComToolBar toolbar;

  static {
    NONE = 0;
  }

  public FragmentStrangeFacesBinding(Object _bindingComponent, View _root,
      PageRefreshLayout pageRefreshLayout, RecyclerView recyclerView, ComToolBar toolbar) {
    super(_root, 0, _bindingComponent);
    this.pageRefreshLayout = pageRefreshLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
