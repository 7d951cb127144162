/*
 * Abstract data-binding base for a switch-style setting row. It keeps a CheckableImageView for the
 * switch, a TextView for the value and a bindable value string, and leaves setValue to the
 * generated subclass, which records the change and refreshes the text.
 */
package com.valvodex.modular.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvodex.modular.widget.CheckableImageView;

public abstract class IncludeSwitchSettingItemBinding extends ViewDataBinding {
    public IncludeSwitchSettingItemBinding(Object obj, View view, CheckableImageView checkableImageView, TextView textView) {
        super(view, 0, obj);
        this.switchIcon = checkableImageView;
        this.valueText = textView;
    }

    @Bindable
    public String value;

    @NonNull
    public final CheckableImageView switchIcon;

    @NonNull
    public final TextView valueText;

    public abstract void setValue(@Nullable String str);
}
