/*
 * Loads a home member's avatar into a list row from a HomeUser. setHomeUser stores the user and
 * sets bit 0x1. e() snapshots and clears the bits under the lock, then passes the avatar URL and a
 * placeholder to loadImage. The name, subtitle and arrow views are handed to the base class but
 * get no values in e(). The constructor calls n() to set bit 0x2, so the first pass calls
 * loadImage even when no user has been set.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.http.bean.homemgr.HomeUser;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;

public class ItemRvHomeUserBindingImpl extends ItemRvHomeUserBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps four view ids to slots 2 to 5. Slots 0 and 1 are the root and the avatar, which are the
    // only views whose tags are cleared.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_subtitle, 2);
    sViewsWithIds.put(R.id.guideline, 3);
    sViewsWithIds.put(R.id.tv_name2, 4);
    sViewsWithIds.put(R.id.iv_role, 5);
  }

  /**
   * Bit 0x1 means the user changed and 0x2 means rebind all. n() in the constructor replaces the
   * -1L start value.
   */
  public long dirtyFlags = -1L;

  public ItemRvHomeUserBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The six slots are, in index order 0 to 5: the root, the avatar, the subtitle, the guideline,
    // the tv_name2 view and the iv_role view.
    this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ItemRvHomeUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1], initIvRole(bindings), (TextView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
    this.ivAvatar.setTag(null);
    this.layoutRoot.setTag(null);
    root.setTag(R.id.dataBinding, this);
    n();
  }

  // checks the layout's guideline before handing over the role view
  private static ImageView initIvRole(Object[] bindings) {
    // The base class stores the iv_role view from slot 5 as itemRvUserGotoArrow.
    ImageView itemRvUserGotoArrow = (ImageView) bindings[5];
    Guideline guideline = (Guideline) bindings[3];
    return itemRvUserGotoArrow;
  }

  @Override
  public final void setHomeUser(@Nullable HomeUser homeUser) {
    this.mHomeUser = homeUser;
    synchronized(this) {
      // Taken under the lock that e() uses to read and clear the flags, so a set made during a
      // pass is picked up by the next one.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
    super.s();
  }

  @Override
  public final void e() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    HomeUser homeUser = this.mHomeUser;
    int defaultAvatarRes = 0;
    java.lang.String homeUserAvatarUrl = null;

    // Mask 0x3 means a new user (0x1) or the initial rebind (0x2) each cause a reload. With no
    // user, the URL stays null and only the placeholder resource carries a value.
    if ((dirtyFlags & 0x3L) != 0) {
      defaultAvatarRes = R.mipmap.ic_user_avatar_placeholder;

      if (homeUser != null) {
        homeUserAvatarUrl = homeUser.getAvatar_url();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Boolean.TRUE is passed here on every call, whereas the device row passes null in the same
      // position.
      ImageViewBindingAdapter.loadImage(this.ivAvatar, homeUserAvatarUrl, defaultAvatarRes, Boolean.TRUE);
    }
  }

  @Override
  public final boolean l() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void n() {
    synchronized(this) {
      // Overwrites any pending bits with 0x2, which mask 0x3 in e() accepts.
      dirtyFlags = 0x2L;
    }
    super.s();
  }

  @Override
  public final boolean z(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 30 is the id setHomeUser passes to notifyPropertyChanged. Any other id returns false.
    if (30 == variableId) {
      setHomeUser((HomeUser) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean q(int localFieldId, int fieldId, Object object) {
    // Nothing is observed here, so every field change is ignored.
    return false;
  }
}
