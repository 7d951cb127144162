/*
 * Pushes a DevicesMgrFragment.DevMgrBean into a device row. The setter records the bean and sets a
 * dirty bit. e() then reads and clears the bits under the instance lock and copies the bean's
 * icon, name and provider into the three views. The constructor calls n() to set the rebind-all
 * bit, so the first e() pass draws the row even before any bean is set. z() routes variable id 2
 * to the setter, and q() ignores every field change because nothing here is observed.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.home.mgrui.DevicesMgrFragment;
import com.valvodex.modular.http.bean.HomeType;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;

public class ItemMgrDevicesRvSingleBindingImpl extends ItemMgrDevicesRvSingleBinding {

  /**
   * Bit 0x1 means the bean changed and 0x2 means rebind everything. The -1L start value is
   * replaced by 0x2 when the constructor calls n().
   */
  public long mDirtyFlags = -1L;

  public ItemMgrDevicesRvSingleBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The four slots hold the root at index 0 and the badge, name and icon at 1, 2 and 3, matching
    // how the private constructor reads them.
    this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 4, null, null));
  }

  private ItemMgrDevicesRvSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[2]);
    // Clears the tags on the bound views, then tags the root with this binding under
    // R.id.dataBinding.
    this.imageBadge.setTag(null);
    this.imageIcon.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.textName.setTag(null);
    root.setTag(R.id.dataBinding, this);
    n();
  }

  @Override
  public final void setDevMgrBean(@Nullable DevicesMgrFragment.DevMgrBean DevMgrBean) {
    this.mDevMgrBean = DevMgrBean;
    synchronized(this) {
      // Set under the same lock that e() uses to read and clear the flags, so a change made during
      // a pass is picked up by the next one.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.s();
  }

  @Override
  public final void e() {
    long DirtyFlags;
    synchronized(this) {
      DirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    DevicesMgrFragment.DevMgrBean devMgrBean = mDevMgrBean;
    int placeholderRes = 0;
    boolean isXm = false;
    java.lang.String devMgrBeanName = null;
    java.lang.String devMgrBeanIcon = null;

    // Mask 0x3 covers both bits. After construction the flags are 0x2, and after setDevMgrBean
    // they become 0x3, so this block runs in either case.
    if ((DirtyFlags & 0x3L) != 0) {
      HomeType provider = null;
      // With a null bean, the name, icon and provider all stay null, so isXm ends up false.
      if (devMgrBean != null) {
        provider = devMgrBean.provider;
        devMgrBeanName = devMgrBean.name;
        devMgrBeanIcon = devMgrBean.icon;
      }

      // the badge is only shown for XM devices
      isXm = provider == HomeType.XM;
      placeholderRes = R.mipmap.ic_device_placeholder;
    }
    if ((DirtyFlags & 0x3L) != 0) {
      // The bean's icon URL goes to imageBadge together with the device placeholder. isXm is
      // passed to setVisible for imageIcon.
      ImageViewBindingAdapter.loadImage(this.imageBadge, devMgrBeanIcon, placeholderRes, null);
      ViewBindingAdapter.setVisible(this.imageIcon, isXm);
      TextViewBindingAdapter.c(this.textName, devMgrBeanName);
    }
  }

  @Override
  public final boolean l() {
    synchronized(this) {
      // Returns true while any bit is pending, including the 0x2 left by n().
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void n() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    super.s();
  }

  @Override
  public final boolean z(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 2 is the id the setter passes to notifyPropertyChanged. Any other id leaves the variable
    // unset and returns false.
    if (2 == variableId) {
      setDevMgrBean((DevicesMgrFragment.DevMgrBean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final boolean q(int localFieldId, int fieldId, Object object) {
    // Nothing is observed here, so every change notification is ignored.
    return false;
  }

}
