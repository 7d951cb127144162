/*
 * Abstract data-binding base for the dialog_tuya_dev_share_home_sheet layout, exposing its root
 * ConstraintLayout and a RecyclerView. Inflation goes through DataBindingUtil, and the
 * single-argument overload inflates with no parent and no attachment.
 */
package com.valvodex.setting.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.valvodex.setting.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogTuyaDevShareHomeSheetBinding extends ViewDataBinding {

  public static final int idNone;

  static {
    idNone = 0;
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public DialogTuyaDevShareHomeSheetBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, RecyclerView recyclerView) {
    super(_root, 0, _bindingComponent);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogTuyaDevShareHomeSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTuyaDevShareHomeSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Unlike the view-binding classes, attachment is left to DataBindingUtil rather than a
    // separate addView call, and the result type is inferred from the declared return type.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_tuya_dev_share_home_sheet, root, attachToRoot);
  }
}
