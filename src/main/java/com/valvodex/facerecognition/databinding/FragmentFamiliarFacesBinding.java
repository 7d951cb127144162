/*
 * Declares the abstract data binding for the familiar faces fragment, holding final references to
 * its list, toolbar and two rounded text buttons. A subclass passes the views to the constructor,
 * which stores them once. The static inflate methods build an instance from the
 * fragment_familiar_faces layout with no binding component.
 */
package com.valvodex.facerecognition.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

public abstract class FragmentFamiliarFacesBinding extends ViewDataBinding {

  public static final int NONE;

  @NonNull
  public final RecyclerView rvFamiliar;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final RoundTextView primaryButton;

  @NonNull
  public final RoundTextView tvSync;

  static {
    NONE = 0;
  }

  /**
   * Argument order is component, root, then views, unlike the uploader binding's root-first
   * constructor.
   */
  public FragmentFamiliarFacesBinding(Object _bindingComponent, View _root,
      RecyclerView rvFamiliar, ComToolBar toolbar, RoundTextView primaryButton,
      RoundTextView tvSync) {
    super(_root, 0, _bindingComponent);
    this.rvFamiliar = rvFamiliar;
    this.toolbar = toolbar;
    this.primaryButton = primaryButton;
    this.tvSync = tvSync;
  }

  @NonNull
  public static FragmentFamiliarFacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamiliarFacesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.valvodex.facerecognition.R.layout.fragment_familiar_faces, root, attachToRoot, null);
  }
}
