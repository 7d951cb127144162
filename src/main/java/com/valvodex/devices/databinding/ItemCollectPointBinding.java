/*
 * Binds one row of the collection point list: the row's root, its inner clPoint layout, the status
 * image, the text and the delete text. inflate builds the row from item_collect_point, and bind
 * stores the children it finds by id.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.devices.R;

/**
 * One collection point in the live view's point popup: its collected mark, its name and its delete.
 */
public final class ItemCollectPointBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPoint;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView delete;

  private ItemCollectPointBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPoint,
      @NonNull ImageView status, @NonNull TextView text, @NonNull TextView delete) {
    this.rootView = rootView;
    this.clPoint = clPoint;
    this.status = status;
    this.text = text;
    this.delete = delete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the row itself. With attachToParent true the parent must be
    // non-null, because the row is added to it afterwards.
    View root = inflater.inflate(R.layout.item_collect_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectPointBinding bind(@NonNull View rootView) {
    // A row whose root is not a ConstraintLayout throws ClassCastException at this cast.
    return new ItemCollectPointBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.clPoint),
        ViewBindings.findChildViewById(rootView, R.id.status),
        ViewBindings.findChildViewById(rootView, R.id.text),
        ViewBindings.findChildViewById(rootView, R.id.delete));
  }
}
