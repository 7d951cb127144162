/*
 * Holds the views and the one bindable HomeUser for a member row in a home's user list. The
 * concrete subclass implements the setter and loads the avatar. bind() casts what
 * ViewDataBinding.b returns for the item_rv_home_user layout.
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

import com.valvodex.modular.http.bean.homemgr.HomeUser;

public abstract class ItemRvHomeUserBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView itemRvUserGotoArrow;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubtitle;

  @Bindable
  public HomeUser mHomeUser;

  /**
   * The views come in the order avatar, arrow, name, root, subtitle. The subclass fills them from
   * slots 1, 5, 4, 0 and 2 of its bindings array.
   */
  public ItemRvHomeUserBinding(Object _bindingComponent, View _root,
      ImageView ivAvatar, ImageView itemRvUserGotoArrow, TextView tvName, ConstraintLayout layoutRoot,
      TextView tvSubtitle) {
    super(_root, 0, _bindingComponent);
    this.ivAvatar = ivAvatar;
    this.itemRvUserGotoArrow = itemRvUserGotoArrow;
    this.tvName = tvName;
    this.layoutRoot = layoutRoot;
    this.tvSubtitle = tvSubtitle;
  }

  public static ItemRvHomeUserBinding bind(@NonNull View view) {
    return (ItemRvHomeUserBinding) ViewDataBinding.b(view, R.layout.item_rv_home_user, null);
  }

  @Nullable
  public HomeUser getHomeUser() {
    return mHomeUser;
  }

  /**
   * The subclass sets bit 0x1, and on the next pass it loads the avatar from the user's avatar
   * URL.
   */
  public abstract void setHomeUser(@Nullable HomeUser homeUser);
}
