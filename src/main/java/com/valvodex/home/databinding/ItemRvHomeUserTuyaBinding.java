/*
 * Holds the views and the one bindable MemberBean for a member row in a home's user list. It has
 * the same view set as ItemRvHomeUserBinding but is driven by the SDK's member type. The concrete
 * subclass implements the setter and loads the avatar. bind() casts what ViewDataBinding.b returns
 * for the item_rv_home_user_tuya layout.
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

import com.calverex.smart.home.sdk.bean.MemberBean;

public abstract class ItemRvHomeUserTuyaBinding extends ViewDataBinding {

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
  public MemberBean mMemberBean;

  /**
   * The order is the same as the HomeUser row: avatar, arrow, name, root, subtitle. The subclass
   * fills these from slots 1, 5, 4, 0 and 2.
   */
  public ItemRvHomeUserTuyaBinding(Object _bindingComponent, View _root,
      ImageView ivAvatar, ImageView itemRvUserGotoArrow, TextView tvName, ConstraintLayout layoutRoot,
      TextView tvSubtitle) {
    super(_root, 0, _bindingComponent);
    this.ivAvatar = ivAvatar;
    this.itemRvUserGotoArrow = itemRvUserGotoArrow;
    this.tvName = tvName;
    this.layoutRoot = layoutRoot;
    this.tvSubtitle = tvSubtitle;
  }

  public static ItemRvHomeUserTuyaBinding bind(@NonNull View view) {
    return (ItemRvHomeUserTuyaBinding) ViewDataBinding.b(view, R.layout.item_rv_home_user_tuya, null);
  }

  @Nullable
  public MemberBean getMemberBean() {
      return mMemberBean;
  }

  /**
   * The subclass sets bit 0x1, and on the next pass it loads the member's head picture into the
   * avatar.
   */
  public abstract void setMemberBean(@Nullable MemberBean memberBean);
}
