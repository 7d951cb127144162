/*
 * Abstract data-binding type for a home details row. It holds an arrow image, label and value
 * texts, a guideline and the row layout, plus two bindable strings for title and subtitle. The
 * getters read mTitle and mSubtitle directly, while the setters are abstract, so how a set value
 * reaches the fields and views is left to the subclass.
 */
package com.valvodex.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHomeDetailsBinding extends ViewDataBinding {
    @NonNull
    public final Guideline itemHomeGuideline;
    @NonNull
    public final ImageView itemHomeGotoArrow;
    @NonNull
    public final TextView labelText;
    /**
     * The constructor does not set this field, so getSubtitle returns null until something assigns
     * it; the same holds for mTitle and getTitle.
     */
    @Bindable
    public String mSubtitle;
    @Bindable
    public String mTitle;
    @NonNull
    public final ConstraintLayout itemHomeLayout;
    @NonNull
    public final TextView valueText;

    /**
     * Unlike the other bindings here, view comes first and the component last, but the component
     * still reaches super as its first argument.
     */
    public ItemHomeDetailsBinding(View view, ImageView imageView, TextView labelText, TextView valueText, ConstraintLayout constraintLayout, Guideline itemHomeGuideline, Object obj) {
        super(obj, view, 0);
        this.itemHomeGotoArrow = imageView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.itemHomeGuideline = itemHomeGuideline;
        this.itemHomeLayout = constraintLayout;
    }

    @Nullable

    public String getSubtitle() {

        return mSubtitle;

    }


    @Nullable

    public String getTitle() {

        return mTitle;

    }


    public abstract void setSubtitle(@Nullable String str);

    public abstract void setTitle(@Nullable String str);
}
