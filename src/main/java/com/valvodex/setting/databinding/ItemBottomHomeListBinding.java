/*
 * Declares the data-bound row for the item_bottom_home_list layout, which shows a home's icon,
 * name and owner label inside a ConstraintLayout. Two variables feed it: the row's BsHome and the
 * TuyaDevShareMainStateHolder, whose homeState field decides which home is shown as selected. The
 * implementation supplies both setters and the binding pass, and bind wraps a view already
 * inflated from this layout.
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

import com.valvodex.modular.http.bean.newbean.BsHome;
import com.valvodex.setting.ui.devshare.tuya.TuyaDevShareMainFragment;

public abstract class ItemBottomHomeListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clBottomHomeItem;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOwner;

    @Bindable
    public BsHome home;

    @Bindable
    public TuyaDevShareMainFragment.TuyaDevShareMainStateHolder stateHolder;

    public ItemBottomHomeListBinding(View view, ImageView imageView, TextView textView, TextView textView2, ConstraintLayout constraintLayout, Object obj) {
        // One observable slot is declared. The implementation uses it for the state holder's
        // homeState field.
        super(view, 1, obj);
        this.imageIcon = imageView;
        this.clBottomHomeItem = constraintLayout;
        this.tvName = textView;
        this.tvOwner = textView2;
    }

    public static ItemBottomHomeListBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.a_4;
        return (ItemBottomHomeListBinding) ViewDataBinding.b(view, R.layout.item_bottom_home_list, null);
    }

    public abstract void setHome(@Nullable BsHome bsHome);

    public abstract void setStateHolder(@Nullable TuyaDevShareMainFragment.TuyaDevShareMainStateHolder tuyaDevShareMainStateHolder);
}
