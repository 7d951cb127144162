/*
 * Declares the abstract data binding for the edit-share-account layout: tip text, confirm text,
 * toolbar and an editable field, plus a bindable stateHolder. The constructor takes the root first
 * and the binding component last. It reports two observable slots, which the implementation uses
 * for errorState and hintState. The inflate overloads pass the layout id to DataBindingUtil and
 * return its result.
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
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareEditShareAccountFrg;

public abstract class FragmentTuyaDevShareEditShareAccountBinding extends ViewDataBinding {
  /**
   * ZERO is set to 0 in the static block and is not read in this class.
   */
  public static final int ZERO;

  @Bindable
  public TuyaDevShareEditShareAccountFrg.TuyaDevShareEditAccountStateHolder stateHolder;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final PowerfulRoundEditText editText;

  @NonNull
  public final TextView tipText;

  static {
    ZERO = 0;
  }

  public FragmentTuyaDevShareEditShareAccountBinding(View _root, TextView tipText,
      TextView confirmText, ComToolBar toolBar, PowerfulRoundEditText editText,
      Object _bindingComponent) {
    // 2 is the number of local observable slots: slot 0 holds errorState and slot 1 holds
    // hintState in the implementation.
    super(_root, 2, _bindingComponent);
    this.confirmText = confirmText;
    this.toolBar = toolBar;
    this.editText = editText;
    this.tipText = tipText;
  }

  public abstract void setStateHolder(
      @Nullable TuyaDevShareEditShareAccountFrg.TuyaDevShareEditAccountStateHolder stateHolder);

  @NonNull
  public static FragmentTuyaDevShareEditShareAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null root and false inflates a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaDevShareEditShareAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The returned binding must extend this class, since the generic result is inferred from the
    // return type.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_tuya_dev_share_edit_share_account, root, attachToRoot);
  }
}
