package com.valvodex.messgecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;

/**
 * Binding for fragment_data_system; both view fields are final and set only by the constructor.
 */
public abstract class FragmentDataSystemBinding extends ViewDataBinding {
  public static final int ZERO;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  static {
    ZERO = 0;
  }

  public FragmentDataSystemBinding(Object _bindingComponent, View _root,
      PageRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_root, 0, _bindingComponent);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }
}
