/*
 * Holds the views and two bindable variables for a home row in a home picker list. One variable is
 * the BsHome shown. The other is a HomeFragment.BaseHomeStateHolder whose current selected home id
 * marks the row's icon as selected. The concrete subclass implements the setters and all drawing.
 * bind() casts what ViewDataBinding.b returns for the item_pop_home_list layout.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.home.HomeFragment;
import com.valvodex.modular.http.bean.newbean.BsHome;

public abstract class ItemPopHomeListBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivHomeIcon;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvOwnerTag;

  @Bindable
  public BsHome mHomeBean;

  @Bindable
  public HomeFragment.BaseHomeStateHolder mStateHolder;

  /**
   * Unlike the sibling bindings, this constructor takes the root first and the binding component
   * last. The subclass supplies the icon, label, owner tag and root from slots 2, 3, 1 and 0.
   */
  public ItemPopHomeListBinding(View _root, ImageView ivHomeIcon, TextView tvLabel,
      TextView tvOwnerTag, ConstraintLayout layoutRoot, Object _bindingComponent) {
    super(_root, 1, _bindingComponent);
    this.tvLabel = tvLabel;
    this.ivHomeIcon = ivHomeIcon;
    this.layoutRoot = layoutRoot;
    this.tvOwnerTag = tvOwnerTag;
  }

  public static ItemPopHomeListBinding bind(@NonNull View view) {
    return (ItemPopHomeListBinding) ViewDataBinding.b(view, R.layout.item_pop_home_list, null);
  }

  @Nullable
  public BsHome getHomeBean() {
    return mHomeBean;
  }

  @Nullable
  public HomeFragment.BaseHomeStateHolder getStateHolder() {
    return mStateHolder;
  }

  public abstract void setHomeBean(@Nullable BsHome homeBean);

  /**
   * In the subclass, a new holder redraws only the icon, while a new home also updates the owner
   * tag.
   */
  public abstract void setStateHolder(@Nullable HomeFragment.BaseHomeStateHolder stateHolder);
}
