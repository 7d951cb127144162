/*
 * Declares the abstract data binding for the device-share detail layout: six view fields, a
 * bindable stateHolder and an abstract setter for subclasses. The inflate overloads hand the
 * layout id to DataBindingUtil, which returns the binding registered for that layout. The
 * constructor tells ViewDataBinding there is one observable slot to track, which the
 * implementation uses for stateHolder.sharing.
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

import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareDetailFragment;
import com.drake.brv.PageRefreshLayout;

public abstract class FragmentTuyaDevShareDetailBinding extends ViewDataBinding {
  /**
   * ZERO is assigned 0 in the static block below and is read nowhere in this class.
   */
  public static final int ZERO;

  @Bindable
  public TuyaDevShareDetailFragment.TuyaDevShareDetailStateHolder stateHolder;

  @NonNull
  public final PageRefreshLayout devShareDetailPage;

  @NonNull
  public final RecyclerView devShareDetailRv;

  @NonNull
  public final ImageView ivAddDev;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvRemove;

  static {
    ZERO = 0;
  }

  public FragmentTuyaDevShareDetailBinding(Object _bindingComponent, View _root,
      PageRefreshLayout devShareDetailPage, RecyclerView devShareDetailRv,
      ImageView ivAddDev, ImageView ivEdit, ImageView ivBack, TextView tvRemove) {
    // The 1 is the number of local observable slots; slot 0 is the one that updateRegistration and
    // q use.
    super(_root, 1, _bindingComponent);
    this.devShareDetailPage = devShareDetailPage;
    this.devShareDetailRv = devShareDetailRv;
    this.ivAddDev = ivAddDev;
    this.ivEdit = ivEdit;
    this.ivBack = ivBack;
    this.tvRemove = tvRemove;
  }

  public abstract void setStateHolder(
      @Nullable TuyaDevShareDetailFragment.TuyaDevShareDetailStateHolder stateHolder);

  @NonNull
  public static FragmentTuyaDevShareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaDevShareDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The result type is inferred from this method's return type, so the binding registered for
    // this layout must extend this class.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_tuya_dev_share_detail, root, attachToRoot);
  }
}
