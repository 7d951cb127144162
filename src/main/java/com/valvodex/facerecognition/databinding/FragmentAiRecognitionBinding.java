/*
 * Declares the binding surface for the AI recognition layout: a face image, a list of faces and a
 * toolbar, plus a bindable AIRecognitionHolder. FragmentAiRecognitionBindingImpl supplies the
 * views and implements setHolder to store the holder and refresh the bound views.
 */
package com.valvodex.facerecognition.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.facerecognition.state.AIRecognitionHolder;
import com.valvodex.modular.widget.ComToolBar;

public abstract class FragmentAiRecognitionBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ImageView faceImage;

  @NonNull
  public final RecyclerView rvFaces;

  @NonNull
  public final ComToolBar toolbar;

  /**
   * Set through setHolder, which also marks the bindings dirty; writing this field directly
   * triggers no refresh.
   */
  @Bindable
  public AIRecognitionHolder holder;

  static {
    DEFAULT_VALUE = 0;
  }

  public FragmentAiRecognitionBinding(Object _bindingComponent, View _root, ImageView faceImage,
      RecyclerView rvFaces, ComToolBar toolbar) {
    super(_root, 1, _bindingComponent);
    this.faceImage = faceImage;
    this.rvFaces = rvFaces;
    this.toolbar = toolbar;
  }

  /**
   * A null holder is accepted; the next binding pass then clears the image address and the name
   * text.
   */
  public abstract void setHolder(@Nullable AIRecognitionHolder holder);

  @NonNull
  public static FragmentAiRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiRecognitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // No DataBindingComponent is passed, so only static binding adapters are available.
    return ViewDataBinding.inflateInternal(inflater, com.valvodex.facerecognition.R.layout.fragment_ai_recognition, root, attachToRoot, null);
  }
}
