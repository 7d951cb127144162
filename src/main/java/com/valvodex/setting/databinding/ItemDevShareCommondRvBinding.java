/*
 * Declares the data-bound row for the item_dev_share_commond_rv layout: an icon, two check boxes,
 * name and detail texts, a divider and a nested VerticalNestedSlideChildRv inside a LinearLayout.
 * Four bindable variables feed it: the SharedDeviceInfo, a share name, a selected flag and the
 * DevShareDetailStateHolder. The concrete subclass supplies their setters and the binding pass,
 * and bind wraps a view already inflated from this layout.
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

import com.valvodex.modular.datamodel.SharedDeviceInfo;
import com.valvodex.modular.widget.VerticalNestedSlideChildRv;
import com.valvodex.setting.viewmodel.state.DevShareDetailStateHolder;

public abstract class ItemDevShareCommondRvBinding extends ViewDataBinding {

    @NonNull
    public final VerticalNestedSlideChildRv rvStationDev;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final CheckBox firstCheckBox;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final CheckBox secondCheckBox;

    @Bindable
    public SharedDeviceInfo deviceInfo;

    @Bindable
    public String shareName;

    /**
     * Boxed, so null is a possible value besides true and false.
     */
    @Bindable
    public Boolean selected;

    @Bindable
    public DevShareDetailStateHolder stateHolder;

    /**
     * Arguments map by position: the first CheckBox goes to firstCheckBox and the second to
     * secondCheckBox, and the first TextView goes to nameText and the second to detailText.
     */
    public ItemDevShareCommondRvBinding(Object obj, View view, ImageView imageView, CheckBox checkBox, CheckBox checkBox2, LinearLayout linearLayout, VerticalNestedSlideChildRv verticalNestedSlideChildRv, View view2, TextView textView, TextView textView2) {
        // One observable slot is declared for the implementation to register.
        super(view, 1, obj);
        this.iconImage = imageView;
        this.firstCheckBox = checkBox;
        this.secondCheckBox = checkBox2;
        this.rootLayout = linearLayout;
        this.rvStationDev = verticalNestedSlideChildRv;
        this.divider = view2;
        this.nameText = textView;
        this.detailText = textView2;
    }

    public static ItemDevShareCommondRvBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.a_4;
        return (ItemDevShareCommondRvBinding) ViewDataBinding.b(view, R.layout.item_dev_share_commond_rv, null);
    }

    public abstract void setDeviceInfo(@Nullable SharedDeviceInfo sharedDeviceInfo);

    public abstract void setSelected(@Nullable Boolean bool);

    public abstract void setShareName(@Nullable String str);

    public abstract void setStateHolder(@Nullable DevShareDetailStateHolder devShareDetailStateHolder);
}
