package com.valvodex.setting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareDetailFragment;
import com.drake.brv.PageRefreshLayout;

/**
 * Base binding for the share-detail screen. Subclasses store stateHolder and rebind on change.
 * ZERO is set to 0 once in the static block.
 */
public abstract class FragmentTuyaDevShareDetailBinding extends ViewDataBinding {
  public static final int ZERO;

  @Bindable
  public TuyaDevShareDetailFragment.TuyaDevShareDetailStateHolder stateHolder;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView titleText;

  static {
    ZERO = 0;
  }

  public FragmentTuyaDevShareDetailBinding(Object _bindingComponent, View _root,
      PageRefreshLayout refreshLayout, RecyclerView recyclerView,
      ImageView ivMore, ImageView ivEdit, ImageView ivDelete, TextView titleText) {
    // 1 is the count of local observable slots. The implementation uses slot 0 for
    // stateHolder.sharing.
    super(_root, 1, _bindingComponent);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.ivMore = ivMore;
    this.ivEdit = ivEdit;
    this.ivDelete = ivDelete;
    this.titleText = titleText;
  }

  /**
   * Accepts null; the implementation stores the value and schedules a rebind.
   */
  public abstract void setStateHolder(
      @Nullable TuyaDevShareDetailFragment.TuyaDevShareDetailStateHolder stateHolder);
}
