/*
 * Base data-binding type for the item_dev_order layout. It holds a header ConstraintLayout and a
 * content ConstraintLayout, an icon, a label, a child RecyclerView and a split line. bind gets the
 * binding of an existing view through ViewDataBinding.b with that layout id and casts the result
 * to this type.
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
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDevOrderBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View splitLine;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ImageView itemDevOrderIcon;
    @NonNull
    public final TextView label;
    @NonNull
    public final RecyclerView childRv;

    /**
     * headerLayout and contentLayout are both ConstraintLayout, so swapping them at a call site
     * compiles but binds each field to the other's view.
     */
    public ItemDevOrderBinding(Object obj, View view, RecyclerView recyclerView, ImageView imageView, TextView textView, ConstraintLayout headerLayout, ConstraintLayout contentLayout, View divider) {
        super(view, 0, obj);
        this.childRv = recyclerView;
        this.itemDevOrderIcon = imageView;
        this.label = textView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.splitLine = divider;
    }

    public static ItemDevOrderBinding bind(@NonNull View view) {
        // Loads DataBindingUtil before binding
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return (ItemDevOrderBinding) ViewDataBinding.b(view, R.layout.item_dev_order, null);
    }
}
