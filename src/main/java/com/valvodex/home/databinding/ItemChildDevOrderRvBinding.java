/*
 * Base data-binding type for the item_child_dev_order_rv layout, exposing a container, an icon and
 * a title view. bind obtains the binding for an existing view through ViewDataBinding.b with that
 * layout id and casts the result to this type.
 */
package com.valvodex.home.databinding;

import com.valvodex.home.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemChildDevOrderRvBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView itemChildDevOrderIcon;
    @NonNull
    public final TextView title;

    /**
     * Arguments run itemChildDevOrderIcon, title, container, which is not the field order.
     */
    public ItemChildDevOrderRvBinding(Object obj, View view, ImageView imageView, TextView textView, ConstraintLayout constraintLayout) {
        super(view, 0, obj);
        this.itemChildDevOrderIcon = imageView;
        this.title = textView;
        this.container = constraintLayout;
    }

    public static ItemChildDevOrderRvBinding bind(@NonNull View view) {
        // Loads DataBindingUtil before binding
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        // The cast throws ClassCastException if the object returned for this view is a binding of
        // some other type.
        return (ItemChildDevOrderRvBinding) ViewDataBinding.b(view, R.layout.item_child_dev_order_rv, null);
    }
}
