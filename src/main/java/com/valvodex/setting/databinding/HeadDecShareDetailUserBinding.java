/*
 * Declares the data-bound holder for the head_dec_share_detail_user layout, exposing an avatar
 * ImageView and a TextView fed from a HeadUser variable. The subclass implements setUser and the
 * binding pass. bind obtains an instance through ViewDataBinding for a view already inflated from
 * this layout.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvodex.setting.bean.HeadUser;

public abstract class HeadDecShareDetailUserBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageHead;

    @NonNull
    public final TextView tvText;

    @Bindable
    public HeadUser user;

    public HeadDecShareDetailUserBinding(Object obj, View view, ImageView imageView, TextView textView) {
        // Zero observable slots are declared, because HeadUser is read as a plain object. Only
        // setUser or invalidateAll bring a new pass.
        super(view, 0, obj);
        this.imageHead = imageView;
        this.tvText = textView;
    }

    public static HeadDecShareDetailUserBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.a_4;
        return (HeadDecShareDetailUserBinding) ViewDataBinding.b(view, R.layout.head_dec_share_detail_user, null);
    }

    public abstract void setUser(@Nullable HeadUser headUser);
}
