/*
 * Holds the FAQ list and tool bar views plus a bindable FaqStateHolder, and inflates the layout
 * through DataBindingUtil. FragmentFaqBindingImpl extends it, supplies the views and implements
 * setStateHolder, which feeds the holder's faqs list to rvFaq.
 */
package com.valvodex.setting.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.valvodex.setting.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.setting.FaqFragment;

public abstract class FragmentFaqBinding extends ViewDataBinding {
  public static final int bindingIndex = 0;

  @NonNull
  public final RecyclerView rvFaq;

  @NonNull
  public final ComToolBar toolBar;

  @Bindable
  public FaqFragment.FaqStateHolder stateHolder;

  /**
   * The RecyclerView comes before the tool bar in the argument list, the reverse of the order in
   * which the fields are assigned.
   */
  public FragmentFaqBinding(View view, RecyclerView recyclerView2, ComToolBar comToolBar, Object obj) {
    super(view, 1, obj);
    this.toolBar = comToolBar;
    this.rvFaq = recyclerView2;
  }

  public abstract void setStateHolder(@Nullable FaqFragment.FaqStateHolder stateHolder);

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_faq, root, attachToRoot);
  }
}
