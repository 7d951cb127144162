/*
 * Holds the views of the add-device sharing screen and inflates its layout through
 * DataBindingUtil. FragmentDevShareAddDevBindingImpl extends it and supplies the five views to the
 * constructor. No variables are bound, so callers set up the views directly after inflating.
 */
package com.valvodex.setting.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.valvodex.setting.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.modular.widget.ComToolBar;
import com.drake.brv.PageRefreshLayout;

public abstract class FragmentDevShareAddDevBinding extends ViewDataBinding {
  public static final int bindingIndex = 0;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RecyclerView devShareAddDevRv;

  @NonNull
  public final PageRefreshLayout devShareAddDevPage;

  @NonNull
  public final ComToolBar toolBar;

  /** The confirm button: bound view 2, which the layout gives an id but no expression. */
  @NonNull
  public final TextView tvDevShareAddDevComfirm;

  /**
   * Takes the views in a fixed order that the subclass fills from its lookup array. Swapping the
   * two TextView arguments would silently cross messageText and the confirm button.
   */
  public FragmentDevShareAddDevBinding(Object obj, View view, PageRefreshLayout pageRefreshLayout, RecyclerView recyclerView2, ComToolBar comToolBar, TextView textView,
      TextView confirmView) {
    super(obj, view, 0);
    this.devShareAddDevPage = pageRefreshLayout;
    this.devShareAddDevRv = recyclerView2;
    this.toolBar = comToolBar;
    this.messageText = textView;
    this.tvDevShareAddDevComfirm = confirmView;
  }

  @NonNull
  public static FragmentDevShareAddDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevShareAddDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_dev_share_add_dev, root, attachToRoot);
  }
}
