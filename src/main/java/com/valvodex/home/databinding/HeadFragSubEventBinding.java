/*
 * Base data-binding type for the head_frag_sub_event layout, holding an ImageView as arrowDown and
 * a TextView as title. The one-argument inflate calls the three-argument one with no parent and no
 * attachment, and that form passes the layout id to DataBindingUtil.
 */
package com.valvodex.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.valvodex.home.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the arrowDown and title views; subclasses pass them in that order after the component.
 */
public abstract class HeadFragSubEventBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    @NonNull
    public final ImageView arrowDown;
    @NonNull
    public final TextView title;

    public HeadFragSubEventBinding(Object obj, View view, ImageView imageView, TextView textView) {
        // As in the other bindings built this way, the component reaches super last, after the
        // view and a 0.
        super(view, 0, obj);
        this.arrowDown = imageView;
        this.title = textView;
    }

    @NonNull
    public static HeadFragSubEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeadFragSubEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.head_frag_sub_event, root, attachToRoot);
    }
}
