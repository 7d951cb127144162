/*
 * Binds the user-info layout to a UserInfoStateHolder. userInfo drives the avatar image and the
 * phone text, and showStatus drives statusView's visibility together with the title text. Setting
 * the holder, or a change to either observed field, sets bits in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears the bits under the lock and recomputes only the
 * affected group. The constructor maps six slots, hands the views to the base class and ends with
 * invalidateAll for a full first bind.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvodex.home.mgrui.UserInfoFragment;
import com.valvodex.modular.utils.bdadapter.ImageViewBindingAdapter;
import com.valvodex.modular.utils.bdadapter.ViewBindingAdapter;
import com.valvodex.modular.viewmodel.State;
import com.valvodex.modular.widget.ComToolBar;

public class FragmentUserInfoBindingImpl extends FragmentUserInfoBinding {

    /**
     * Only the toolbar lacks a binding expression, so it takes slot 5 after the five
     * expression-bound views at 0 to 4.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 0x1 showStatus, 0x2 userInfo, 0x4 stateHolder, 0x8 rebind all
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.title_bar, 5);
    }

    public FragmentUserInfoBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ComToolBar) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find the expression-bound views.
        this.avatarView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.statusView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings, so the next pass recomputes all
                // views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setStateHolder((UserInfoFragment.UserInfoStateHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setStateHolder(@Nullable UserInfoFragment.UserInfoStateHolder StateHolder) {
        this.mStateHolder = StateHolder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final boolean q(int localFieldId, int fieldId, Object object) {
        // Slot 0 is showStatus and slot 1 is userInfo, matching the updateRegistration calls
        // below. true asks for a rebind, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateHolderShowStatus((State) object, fieldId);
            case 1 :
                return onChangeStateHolderUserInfo((State) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateHolderShowStatus(State StateHolderShowStatus, int fieldId) {
        // fieldId 0 means the observable as a whole changed; a change to any other property is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateHolderUserInfo(State StateHolderUserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String stateHolderUserInfoPhone = null;
        int avatarPlaceholderRes = 0;
        String stateHolderUserInfoAvatar = null;
        boolean stateHolderShowStatusValue = false;
        ObservableField stateHolderShowStatus = null;
        ObservableField stateHolderUserInfo = null;
        UserInfoFragment.UserInfo stateHolderUserInfoValue = null;
        UserInfoFragment.UserInfoStateHolder stateHolder = mStateHolder;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (stateHolder != null) {
                    // read stateHolder.showStatus
                    stateHolderShowStatus = stateHolder.showStatus;
                }
                // Re-registers slot 0 on the current field and drops any earlier registration, so
                // later changes reach q with localFieldId 0.
                updateRegistration(0, stateHolderShowStatus);
                // A missing holder, field or value unboxes to false.
                stateHolderShowStatusValue = ViewDataBinding.safeUnbox(stateHolderShowStatus != null ? (Boolean) stateHolderShowStatus.get() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (stateHolder != null) {
                    // read stateHolder.userInfo
                    stateHolderUserInfo = stateHolder.userInfo;
                }
                // Same re-registration for slot 1, so userInfo changes reach q with localFieldId
                // 1.
                updateRegistration(1, stateHolderUserInfo);

                if (stateHolderUserInfo != null) {
                    stateHolderUserInfoValue = (UserInfoFragment.UserInfo) stateHolderUserInfo.get();
                }

                // A null UserInfo leaves avatar and phone null, and both are still passed on to
                // the views below.
                if (stateHolderUserInfoValue != null) {
                    // read stateHolder.userInfo.avatar
                    stateHolderUserInfoAvatar = stateHolderUserInfoValue.avatar;
                    // read stateHolder.userInfo.phone
                    stateHolderUserInfoPhone = stateHolderUserInfoValue.phone;
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The placeholder is set under the same mask as the avatar rebind that uses it.
            avatarPlaceholderRes = R.mipmap.ic_user_avatar_placeholder;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // loadImage receives the avatar value, the placeholder and Boolean.TRUE; the phone
            // goes to TextViewBindingAdapter.c together with subtitleView.
            ImageViewBindingAdapter.loadImage(this.avatarView, stateHolderUserInfoAvatar, avatarPlaceholderRes, Boolean.TRUE);
            TextViewBindingAdapter.c(this.subtitleView, stateHolderUserInfoPhone);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextView titleView = this.titleView;
            String string = titleView.getResources().getString(R.string.section_member_info);
            String string1 = this.titleView.getResources().getString(R.string.section_member_info);
            // titleView takes its text from section_member_info, and statusView follows showStatus
            // through visibleOrGone.
            titleView.setText(!stateHolderShowStatusValue ? string1 : string);
            ViewBindingAdapter.visibleOrGone(this.statusView, stateHolderShowStatusValue);
        }
    }
}
