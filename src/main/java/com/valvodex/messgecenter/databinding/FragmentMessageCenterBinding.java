/*
 * Abstract binding for the message-center fragment layout, exposing its toolbar, tab layout,
 * ViewPager2, image and two divider views as final fields plus a bindable state holder. Subclasses
 * supply setStateHolder; getStateHolder just returns the protected field, and inflate builds an
 * instance through ViewDataBinding.inflateInternal with no binding component.
 */
package com.valvodex.messgecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valvodex.messgecenter.FragmentMessageCenter;
import com.valvodex.messgecenter.R;
import com.valvodex.modular.widget.ComToolBar;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentMessageCenterBinding extends ViewDataBinding {
  public static final int ZERO;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ComToolBar toolBar;

  /**
   * Protected so that only a subclass writes it; getStateHolder returns null until a state holder
   * has been set.
   */
  @Bindable
  protected FragmentMessageCenter.MsgCenterStateHolder mStateHolder;

  static {
    ZERO = 0;
  }

  public FragmentMessageCenterBinding(Object _bindingComponent, View _root,
      View divider, ViewPager2 viewPager, ImageView imageView, View dividerBottom,
      TabLayout tabLayout, ComToolBar toolBar) {
    // Passes 1 here where the data-fragment bindings pass 0.
    super(_root, 1, _bindingComponent);
    this.divider = divider;
    this.viewPager = viewPager;
    this.imageView = imageView;
    this.dividerBottom = dividerBottom;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
  }

  public abstract void setStateHolder(@Nullable FragmentMessageCenter.MsgCenterStateHolder stateHolder);

  @Nullable
  public FragmentMessageCenter.MsgCenterStateHolder getStateHolder() {
    return mStateHolder;
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the other fragment bindings, only the three-argument inflate exists here.
    return ViewDataBinding.<FragmentMessageCenterBinding>inflateInternal(inflater,
        R.layout.fragment_message_center, root, attachToRoot, null);
  }
}
