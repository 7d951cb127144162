/*
 * Defines the abstract data binding for the face uploader fragment layout, which exposes no view
 * fields; its static inflate methods build a concrete binding through the data binding library,
 * and the one-argument form delegates to the three-argument one.
 */
package com.valvodex.facerecognition.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentFaceUploaderBinding extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public FragmentFaceUploaderBinding(View _root, Object _bindingComponent) {
        super(_root, 0, _bindingComponent);
    }

  @NonNull
  public static FragmentFaceUploaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root and false, so the inflated view is left detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceUploaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.valvodex.facerecognition.R.layout.fragment_face_uploader, root, attachToRoot, null);
  }
}
