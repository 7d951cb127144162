/*
 * Holds the views and two bindable variables for a home row in the move-device list. One variable
 * is the home shown. The other is a MoveDevFragment.MoveDevStateHolder whose selected home id
 * decides whether the row's icon looks selected. The concrete subclass implements both setters and
 * does all drawing. bind() casts what ViewDataBinding.b returns for the item_move_dev_home_list
 * layout.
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

import com.valvodex.home.mgrui.MoveDevFragment;
import com.valvodex.modular.http.bean.newbean.BsHome;

public abstract class ItemMoveDevHomeListBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivHomeIcon;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvHomeName;

  @Bindable
  public BsHome mHomeBean;

  @Bindable
  public MoveDevFragment.MoveDevStateHolder mStateHolder;

  /**
   * The parameter order is name, icon, root layout, device count. The subclass supplies these from
   * slots 1, 2, 0 and 4 of its bindings array.
   */
  public ItemMoveDevHomeListBinding(Object _bindingComponent, View _root,
      TextView tvHomeName, ImageView ivHomeIcon, ConstraintLayout layoutRoot,
      TextView tvDeviceCount) {
    super(_root, 1, _bindingComponent);
    this.tvHomeName = tvHomeName;
    this.ivHomeIcon = ivHomeIcon;
    this.layoutRoot = layoutRoot;
    this.tvDeviceCount = tvDeviceCount;
  }

  public static ItemMoveDevHomeListBinding bind(@NonNull View view) {
    return (ItemMoveDevHomeListBinding) ViewDataBinding.b(view, R.layout.item_move_dev_home_list, null);
  }

  @Nullable
  public BsHome getHomeBean() {
      return mHomeBean;
  }

  @Nullable
  public MoveDevFragment.MoveDevStateHolder getStateHolder() {
      return mStateHolder;
  }

  /**
   * In the subclass, a new home redraws both the name and the icon. A new state holder redraws
   * only the icon, because each setter sets a different dirty bit.
   */
  public abstract void setHomeBean(@Nullable BsHome homeBean);

  public abstract void setStateHolder(@Nullable MoveDevFragment.MoveDevStateHolder stateHolder);
}
