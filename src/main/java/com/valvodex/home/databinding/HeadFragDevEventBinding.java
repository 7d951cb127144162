/*
 * Base data-binding type for the head_frag_dev_event layout. It holds the layout's single
 * ComToolBar view and offers two inflate factories: the one-argument form calls the three-argument
 * form with no parent and no attachment, and that form passes the layout id to DataBindingUtil.
 */
package com.valvodex.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.valvodex.home.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.widget.ComToolBar;

public abstract class HeadFragDevEventBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    @NonNull
    public final ComToolBar toolBar;

    public HeadFragDevEventBinding(Object obj, View view, ComToolBar toolBar) {
        // The component arrives as the first argument but goes to super last, after the view and a
        // 0.
        super(view, 0, obj);
        this.toolBar = toolBar;
    }

    @NonNull
    public static HeadFragDevEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeadFragDevEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.head_frag_dev_event, root, attachToRoot);
    }
}
