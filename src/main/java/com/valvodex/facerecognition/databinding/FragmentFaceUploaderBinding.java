package com.valvodex.facerecognition.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with no view fields of its own; NONE is always 0.
 */
public abstract class FragmentFaceUploaderBinding extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public FragmentFaceUploaderBinding(View _root, Object _bindingComponent) {
        super(_root, 0, _bindingComponent);
    }

}
