/*
 * Holds the views of the edit-share-account screen and a bindable state holder, and inflates the
 * layout through DataBindingUtil. FragmentDevShareEditShareAccountBindingImpl extends it, supplies
 * the views and implements setStateHolder. The subclass keeps the input field and the error text
 * in step with the holder.
 */
package com.valvodex.setting.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.valvodex.setting.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.edittext.PowerfulRoundEditText;
import com.valvodex.setting.ui.devshare.xm.DevShareEditShareAccountFrg;

public abstract class FragmentDevShareEditShareAccountBinding extends ViewDataBinding {
  public static final int bindingIndex = 0;

  @NonNull
  public final PowerfulRoundEditText devSharingEdt;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ComToolBar toolBar;

  /**
   * May be null. The subclass then hides the error text, and accountInputListener drops any edits.
   */
  @Bindable
  public DevShareEditShareAccountFrg.DevShareEditAccountStateHolder stateHolder;

  /**
   * Assigns the TextViews by position: the second argument becomes errorText and the third becomes
   * hintText, so their order at the call site matters.
   */
  public FragmentDevShareEditShareAccountBinding(View view, TextView textView, TextView textView2, ComToolBar comToolBar, PowerfulRoundEditText powerfulRoundEditText, Object obj) {
    super(view, 2, obj);
    this.toolBar = comToolBar;
    this.devSharingEdt = powerfulRoundEditText;
    this.errorText = textView;
    this.hintText = textView2;
  }

  public abstract void setStateHolder(@Nullable DevShareEditShareAccountFrg.DevShareEditAccountStateHolder stateHolder);

  @NonNull
  public static FragmentDevShareEditShareAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevShareEditShareAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_dev_share_edit_share_account, root, attachToRoot);
  }
}
