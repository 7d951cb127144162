/*
 * Declares the abstract data binding for the strange faces fragment, keeping final references to a
 * paging refresh layout, its list and the toolbar. The constructor stores the views a subclass
 * supplies, and the inflate methods create an instance from the fragment_strange_faces layout
 * without a binding component.
 */
package com.valvodex.facerecognition.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.modular.widget.ComToolBar;
import com.drake.brv.PageRefreshLayout;

public abstract class FragmentStrangeFacesBinding extends ViewDataBinding {

  public static final int NONE;

  @NonNull
  public final PageRefreshLayout pageRefreshLayout;

  @NonNull
  public final RecyclerView rvStrangeFace;

  @NonNull
  public final ComToolBar toolbar;

  static {
    NONE = 0;
  }

  public FragmentStrangeFacesBinding(Object _bindingComponent, View _root,
      PageRefreshLayout pageRefreshLayout, RecyclerView rvStrangeFace, ComToolBar toolbar) {
    super(_root, 0, _bindingComponent);
    this.pageRefreshLayout = pageRefreshLayout;
    this.rvStrangeFace = rvStrangeFace;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentStrangeFacesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStrangeFacesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.valvodex.facerecognition.R.layout.fragment_strange_faces, root, attachToRoot, null);
  }
}
