/*
 * Abstract data-binding class for the fragment_add_dev_select_home layout, holding its child views
 * and a bindable state holder from SelectAddDevHomeFragment. The concrete subclass implements
 * setStateHolder, while getStateHolder only returns the stored field. Both inflate overloads end
 * in DataBindingUtil.inflate with this layout, and the one-argument form uses no parent and does
 * not attach.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.devices.fragment.adddev.SelectAddDevHomeFragment;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;
import com.flyco.roundview.RoundTextView;

public abstract class FragmentAddDevSelectHomeBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAG;

  /**
   * Protected, so subclasses write it directly; it stays null until assigned, and getStateHolder
   * then returns null.
   */
  @Bindable
  protected SelectAddDevHomeFragment.SelectAddDevHomeStateHolder mStateHolder;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LoadingContainerView loading;

  @NonNull
  public final RecyclerView selectHomeRv;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RoundTextView nextButton;

  @NonNull
  public final View divider;

  static {
    DEFAULT_FLAG = 0;
  }

  public FragmentAddDevSelectHomeBinding(Object _bindingComponent, View _root,
      ImageView backImage, LoadingContainerView loading,
      RecyclerView selectHomeRv, ComToolBar toolBar, TextView titleText, TextView subtitleText,
      RoundTextView nextButton, View divider) {
    // Passes the root, the number 2 and the binding component up to ViewDataBinding before storing
    // the view references.
    super(_root, 2, _bindingComponent);
    this.backImage = backImage;
    this.loading = loading;
    this.selectHomeRv = selectHomeRv;
    this.toolBar = toolBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nextButton = nextButton;
    this.divider = divider;
  }

  /**
   * Abstract; the concrete binding decides how a holder, possibly null, is stored and applied to
   * the views.
   */
  public abstract void setStateHolder(@Nullable SelectAddDevHomeFragment.SelectAddDevHomeStateHolder stateHolder);

  @Nullable
  public SelectAddDevHomeFragment.SelectAddDevHomeStateHolder getStateHolder() {
    return mStateHolder;
  }

  @NonNull
  public static FragmentAddDevSelectHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDevSelectHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_add_dev_select_home, root, attachToRoot);
  }
}
