/*
 * Base class for the user-info data-binding layout. It holds final references to the toolbar, the
 * avatar and three text views, and the bindable state holder the subclass binds from. The base
 * constructor is given 2 observable-field slots, which the subclass fills with the holder's
 * showStatus and userInfo. getStateHolder returns whatever was last stored, or null.
 */
package com.valvodex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.home.R;
import com.valvodex.home.mgrui.UserInfoFragment;
import com.valvodex.modular.widget.ComToolBar;

public abstract class FragmentUserInfoBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @Bindable
    public UserInfoFragment.UserInfoStateHolder mStateHolder;
    @NonNull
    public final ComToolBar toolBar;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView statusView;

    public FragmentUserInfoBinding(Object _bindingComponent, View _root, ComToolBar toolBar, ImageView avatarView, TextView subtitleView, TextView titleView, TextView statusView
            ) {
        super(_bindingComponent, _root, 2);
        this.toolBar = toolBar;
        this.avatarView = avatarView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.statusView = statusView;
    }

    @Nullable
    public UserInfoFragment.UserInfoStateHolder getStateHolder() {
        return mStateHolder;
    }

    public abstract void setStateHolder(@Nullable UserInfoFragment.UserInfoStateHolder StateHolder);

    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_info, null, false, null);
    }
}
