/*
 * Declares the views and bindable inputs of a shared-device list row: an icon, a name, two check
 * boxes and a container. The Impl subclass supplies the setters, which write the three m-fields
 * and mark them dirty; its e() reads them to fill the row. bind() passes an inflated view and the
 * item_tuya_dev_share_commond_rv layout id to the base class's b and casts what comes back to this
 * type.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.http.bean.devshare.TuyaShareDev;
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareDetailFragment;

public abstract class ItemTuyaDevShareCommondRvBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final CheckBox selectCheckBox;

    /**
     * Picks which of the two check boxes the row shows and which one mirrors the device's own
     * selection; null is allowed.
     */
    @Bindable
    public Boolean mSelected;

    /**
     * Source of the row's icon URL, name and isSelect() state; null leaves icon URL and name null.
     */
    @Bindable
    public TuyaShareDev mShareDev;

    @Bindable
    public TuyaDevShareDetailFragment.TuyaDevShareDetailStateHolder mStateHolder;

    public ItemTuyaDevShareCommondRvBinding(Object obj, View view, ImageView imageView, CheckBox checkBox, CheckBox selectCheckBox, LinearLayout linearLayout, TextView textView) {
        super(view, 1, obj);
        this.icon = imageView;
        this.checkBox = checkBox;
        this.selectCheckBox = selectCheckBox;
        this.container = linearLayout;
        this.nameText = textView;
    }

    public static ItemTuyaDevShareCommondRvBinding bind(@NonNull View view) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.a_4;
        return (ItemTuyaDevShareCommondRvBinding) ViewDataBinding.b(view, R.layout.item_tuya_dev_share_commond_rv, null);
    }

    public abstract void setSelected(@Nullable Boolean bool);

    public abstract void setShareDev(@Nullable TuyaShareDev tuyaShareDev);

    public abstract void setStateHolder(@Nullable TuyaDevShareDetailFragment.TuyaDevShareDetailStateHolder tuyaDevShareDetailStateHolder);
}
