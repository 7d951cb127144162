/*
 * Declares the views of a share-user row (icon, name, status text and root container) plus one
 * bindable input, the user info. The Impl subclass stores that input in mUserInfo and fills the
 * icon and name from it. bind() hands an inflated view and the item_tuya_share_main_rv layout id
 * to the base class and casts the result.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvodex.setting.bean.TuyaDevShareUserInfo;

public abstract class ItemTuyaShareMainRvBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final TextView statusText;

    /**
     * Null is allowed; the row then gets a null avatar URL and a null name.
     */
    @Bindable
    public TuyaDevShareUserInfo mUserInfo;

    public ItemTuyaShareMainRvBinding(Object obj, View view, ImageView imageView, TextView textView, ConstraintLayout constraintLayout, TextView statusTextView) {
        super(view, 0, obj);
        this.icon = imageView;
        this.nameText = textView;
        this.rootContainer = constraintLayout;
        this.statusText = statusTextView;
    }

    public static ItemTuyaShareMainRvBinding bind(@NonNull View view) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.a_4;
        return (ItemTuyaShareMainRvBinding) ViewDataBinding.b(view, R.layout.item_tuya_share_main_rv, null);
    }

    public abstract void setUserInfo(@Nullable TuyaDevShareUserInfo tuyaDevShareUserInfo);
}
