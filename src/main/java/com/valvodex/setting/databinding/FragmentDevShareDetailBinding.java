/*
 * Holds the views of the device-share detail screen together with a bindable state holder, and
 * inflates the layout through DataBindingUtil. FragmentDevShareDetailBindingImpl extends it,
 * passes in the looked-up views and implements setStateHolder. That method stores the holder and
 * schedules a rebind that drives the submit button from the holder's sharing field.
 */
package com.valvodex.setting.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.valvodex.setting.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.setting.viewmodel.state.DevShareDetailStateHolder;
import com.drake.brv.PageRefreshLayout;

public abstract class FragmentDevShareDetailBinding extends ViewDataBinding {
  public static final int bindingIndex = 0;

  @NonNull
  public final ImageView ivAddDev;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RecyclerView devShareDetailRv;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final TextView submitButton;

  /**
   * The subclass reads this on each rebind. A null holder is allowed and drives the submit button
   * exactly as sharing false would.
   */
  @Bindable
  public DevShareDetailStateHolder stateHolder;

  /**
   * The three ImageView arguments are assigned by position to ivAddDev, ivEdit and deleteIcon, so
   * their order at the call site decides which view each field holds.
   */
  public FragmentDevShareDetailBinding(Object obj, View view, PageRefreshLayout pageRefreshLayout, RecyclerView recyclerView2, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView) {
    super(view, 1, obj);
    this.refreshLayout = pageRefreshLayout;
    this.devShareDetailRv = recyclerView2;
    this.ivAddDev = imageView;
    this.ivEdit = imageView2;
    this.deleteIcon = imageView3;
    this.submitButton = textView;
  }

  public abstract void setStateHolder(@Nullable DevShareDetailStateHolder stateHolder);

  @NonNull
  public static FragmentDevShareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevShareDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_dev_share_detail, root, attachToRoot);
  }
}
