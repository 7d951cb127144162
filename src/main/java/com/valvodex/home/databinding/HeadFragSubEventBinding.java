package com.valvodex.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the icon and title views; subclasses pass them in that order after the component.
 */
public abstract class HeadFragSubEventBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    public HeadFragSubEventBinding(Object obj, View view, ImageView imageView, TextView textView) {
        super(view, 0, obj);
        this.icon = imageView;
        this.title = textView;
    }
}
