/*
 * Abstract data-binding base for a setting row with a title text and a value text. It keeps both
 * TextViews plus bindable title and value strings, and leaves setValue to the generated subclass,
 * which records the change and refreshes the views.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeCommonSettingItemBinding extends ViewDataBinding {
    public IncludeCommonSettingItemBinding(Object obj, View view, TextView textView, TextView textView2) {
        super(view, 0, obj);
        this.titleText = textView;
        this.valueText = textView2;
    }

    @Bindable
    public String value;

    @Bindable
    public String title;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    public abstract void setValue(@Nullable String str);
}
