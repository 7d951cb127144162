/*
 * Binds a shared-user row from one SharedUserInfo: the avatar is loaded into the icon with a
 * placeholder, and the user id is written to the name text. setSharedUserInfo marks bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags under the lock and writes both
 * views whenever the info bit or the invalidate-all bit was set.
 */
package com.valvodex.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.modular.datamodel.SharedUserInfo;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.calverex.sdk.log.R;

public class ItemShareMainRvBindingImpl extends ItemShareMainRvBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 0x1 sharedUserInfo, 0x2 invalidate all
    public long mDirtyFlags = -1L;

    static {
        // These four views have ids but no expressions. mapBindings stores them in slots 3 to 6,
        // and slot 5 becomes statusView.
        sViewsWithIds.put(R.id.iv_share_user, 3);
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.tv_user_status, 5);
        sViewsWithIds.put(R.id.iv_share_arrow, 6);
    }

    public ItemShareMainRvBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots: 0 to 2 hold the root, icon and name, and 3 to 6 come from the id map.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }
    private ItemShareMainRvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            );
        this.iconView.setTag(null);
        this.nameView.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 is enough, since executeBindings tests 0x3, which includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Nothing observable is registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Only variable id 2 is known, the same id the setter notifies; any other id returns
        // false.
        if (2 == variableId) {
            setSharedUserInfo((SharedUserInfo) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSharedUserInfo(@Nullable SharedUserInfo SharedUserInfo) {
        this.sharedUserInfo = SharedUserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int placeholder = 0;
        SharedUserInfo sharedUserInfo = this.sharedUserInfo;
        long userFlags = dirtyFlags & 0x3L;
        String sharedUserInfoAvatar = null;
        String sharedUserInfoUserId;
        if (userFlags != 0L) {
            // The avatar placeholder is set only when the views will be written. With a null info,
            // both avatar and user id stay null and are still passed to loadImage and setText.
            placeholder = R.mipmap.ic_user_avatar_placeholder;
            if (sharedUserInfo != null) {
                sharedUserInfoAvatar = sharedUserInfo.avatar;
                sharedUserInfoUserId = sharedUserInfo.userId;
            } else {
                sharedUserInfoUserId = null;
            }
        } else {
            sharedUserInfoUserId = null;
        }
        if (userFlags != 0L) {
                ImageViewBindingAdapter.loadImage(this.iconView, sharedUserInfoAvatar, placeholder, Boolean.TRUE);
                TextViewBindingAdapter.setText(this.nameView, sharedUserInfoUserId);
        }
    }
}
