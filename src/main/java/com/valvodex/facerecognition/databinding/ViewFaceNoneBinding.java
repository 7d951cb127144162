/*
 * Declares the abstract data binding for the empty face list view, holding a bindable text string
 * that subclasses update through the abstract setText.
 */
package com.valvodex.facerecognition.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * 人脸列表空列表view
 */
public abstract class ViewFaceNoneBinding extends ViewDataBinding {

    @Bindable
    public String text;

    public ViewFaceNoneBinding(View _root, Object _bindingComponent) {
        super(_root, 0, _bindingComponent);
    }
    public abstract void setText(@Nullable String text);

}
