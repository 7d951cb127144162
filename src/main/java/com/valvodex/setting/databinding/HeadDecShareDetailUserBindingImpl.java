/*
 * Pushes a HeadUser's avatar URL and account name into imageHead and tvText. setUser stores the
 * user, marks bit 1 in mDirtyFlags and requests a rebind. executeBindings then consumes the flags
 * under lock and, when the user changed or everything was invalidated, loads the avatar with a
 * placeholder and passes the account along with tvText. Nothing inside the user is observed, so
 * changes to a HeadUser that is already set show only after setUser or invalidateAll.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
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
import com.valvodex.setting.bean.HeadUser;

public class HeadDecShareDetailUserBindingImpl extends HeadDecShareDetailUserBinding {
    /**
     * Bit 1 means a new user was set and bit 2 means a full invalidation. Mask 3 covers both.
     */
    public long mDirtyFlags;

    public HeadDecShareDetailUserBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Three slots are mapped: the root ConstraintLayout at 0, the avatar ImageView at 1 and
        // the TextView at 2.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null));
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        String avatarLogoUrl;
        String userName;
        int placeholderRes;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HeadUser headUser = this.user;
        // With only setUser called, dirtyFlags is 1 and 1 & 3 is 1, so both views are refreshed. A
        // pass with no flags set touches neither view.
        long changedFlags = dirtyFlags & 3;
        if (changedFlags != 0) {
            if (headUser != null) {
                String url = headUser.getAvatar();
                userName = headUser.getAccount();
                avatarLogoUrl = url;
            } else {
                // A null user leaves both the URL and the name null, but the placeholder resource
                // is still chosen below.
                userName = null;
                avatarLogoUrl = null;
            }
            placeholderRes = R.mipmap.ic_user_avatar_placeholder;
        } else {
            avatarLogoUrl = null;
            userName = null;
            placeholderRes = 0;
        }
        if (changedFlags != 0) {
            // The placeholder id goes along with a URL that may be null, with Boolean.TRUE as the
            // last argument.
            ImageViewBindingAdapter.loadImage(this.imageHead, avatarLogoUrl, placeholderRes, Boolean.TRUE);
            TextViewBindingAdapter.c(this.tvText, userName);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean q(int localFieldId, int fieldId, Object obj) {
        // Always false, because this binding registers no observable fields, so no field callback
        // can mark it dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        // Variable id 2 is the user. Any other id is declined with false.
        if (2 != variableId) {
            return false;
        }
        setUser((HeadUser) obj);
        return true;
    }

    @Override // com.valvodex.setting.databinding.HeadDecShareDetailUserBinding
    public final void setUser(@Nullable HeadUser headUser) {
        this.user = headUser;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    private HeadDecShareDetailUserBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (ImageView) objArr[1], (TextView) objArr[2]);
        // Set to all ones until invalidateAll sets the value to 2 at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.imageHead.setTag((Object) null);
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        this.tvText.setTag((Object) null);
        // Tagging the root with this binding lets later lookups on the view find the existing
        // binding instead of creating a new one.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
