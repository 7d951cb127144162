/*
 * Holds direct references to the list and confirm text of bottom_dialog_bottom_list, so a dialog
 * reaches them without its own lookups. Callers either use one of the inflate methods, which both
 * end in bind, or call bind on a root view they already have.
 */
package com.valvodex.setting.databinding;

import androidx.viewbinding.ViewBindings;
import com.valvodex.setting.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of bottom_dialog_bottom_list: a list of choices and a confirm button.
 */
public final class BottomDialogBottomListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerPurchaseWay;

  @NonNull
  public final TextView tvDialogConfirm;

  public BottomDialogBottomListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerPurchaseWay, @NonNull TextView tvDialogConfirm) {
    this.rootView = rootView;
    this.recyclerPurchaseWay = recyclerPurchaseWay;
    this.tvDialogConfirm = tvDialogConfirm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogBottomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and added by hand afterwards, so bind always gets the
    // layout's own root and not the parent. When attachToParent is true, parent must not be null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_dialog_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogBottomListBinding bind(@NonNull View rootView) {
    // The cast needs the layout's root to be a ConstraintLayout. The two children are looked up by
    // id under it and passed on as found, each cast to its constructor parameter type.
    return new BottomDialogBottomListBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.recycler_purchase_way),
        ViewBindings.findChildViewById(rootView, R.id.tv_dialog_confirm));
  }
}
