/*
 * Binds one share-user row from its user info. setUserInfo stores the value, sets dirty bit 1 and
 * notifies property 2; e() later copies the avatar URL and the account name into the icon and name
 * views. Bit 2 is the full rebind set by n at construction, and both bits go through the same mask
 * 3. No observable field is watched, so q never reports a change.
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

import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.setting.bean.TuyaDevShareUserInfo;
import com.calverex.sdk.log.R;

public class ItemTuyaShareMainRvBindingImpl extends ItemTuyaShareMainRvBinding {
    @Nullable
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Slots 0 to 2 are root, icon and name. Of slots 3 to 6, only slot 5 gets a field, passed
        // by the constructor as statusText.
        sparseIntArray.put(R.id.iv_share_user, 3);
        sparseIntArray.put(R.id.linearLayout, 4);
        sparseIntArray.put(R.id.tv_user_status, 5);
        sparseIntArray.put(R.id.iv_share_arrow, 6);
    }

    public ItemTuyaShareMainRvBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.p(dataBindingComponent, view, 7, null, viewIds));
    }

    // The views are looked up once and then handed to the base class.
    private ItemTuyaShareMainRvBindingImpl(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view, (ImageView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        this.nameText.setTag(null);
        this.rootContainer.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets later code fetch it from
        // the view.
        view.setTag(R.id.dataBinding, this);
        n();
    }

    @Override // com.valvodex.setting.databinding.ItemTuyaShareMainRvBinding
    public final void setUserInfo(@Nullable TuyaDevShareUserInfo tuyaDevShareUserInfo) {
        this.mUserInfo = tuyaDevShareUserInfo;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        s();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void e() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int placeholderRes = 0;
        TuyaDevShareUserInfo tuyaDevShareUserInfo = this.mUserInfo;
        // Mask 3 covers a new user (1) and a full rebind (2); with neither, no view is touched.
        long changed = flags & 3;
        String avatar = null;
        String accountName;
        if (changed != 0) {
            // The placeholder is passed even with null user info, in which case avatar and
            // accountName stay null.
            placeholderRes = R.mipmap.ic_user_avatar_placeholder;
            if (tuyaDevShareUserInfo != null) {
                avatar = tuyaDevShareUserInfo.avatar;
                accountName = tuyaDevShareUserInfo.getBsAccountName();
            } else {
                accountName = null;
            }
        } else {
            accountName = null;
        }
        if (changed != 0) {
            ImageViewBindingAdapter.loadImage(this.icon, avatar, placeholderRes, Boolean.TRUE);
            TextViewBindingAdapter.c(this.nameText, accountName);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean l() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void n() {
        synchronized (this) {
            // Assigns bit 2 instead of ORing it, so any pending bit 1 is folded into the same full
            // pass.
            this.dirtyFlags = 2;
        }
        s();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean q(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean z(int variableId, @Nullable Object obj) {
        // Only variable id 2, the id setUserInfo notifies, is accepted; false leaves other ids to
        // the caller.
        if (2 != variableId) {
            return false;
        }
        setUserInfo((TuyaDevShareUserInfo) obj);
        return true;
    }
}
