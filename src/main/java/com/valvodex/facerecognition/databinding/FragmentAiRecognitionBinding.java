package com.valvodex.facerecognition.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.facerecognition.state.AIRecognitionHolder;
import com.valvodex.modular.widget.ComToolBar;

/**
 * Base binding for the AI recognition screen: holds the face image, the list, the toolbar and the
 * holder variable.
 */
public abstract class FragmentAiRecognitionBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ImageView faceImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ComToolBar toolbar;

  @Bindable
  public AIRecognitionHolder holder;

  static {
    DEFAULT_VALUE = 0;
  }

  public FragmentAiRecognitionBinding(Object _bindingComponent, View _root, ImageView faceImage,
      RecyclerView recyclerView, ComToolBar toolbar) {
    // One observable slot: holder.faceInfo at local id 0.
    super(_root, 1, _bindingComponent);
    this.faceImage = faceImage;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setHolder(@Nullable AIRecognitionHolder holder);
}
