/*
 * Builds a plain view binding for the sync familiar face fragment, with no data binding involved.
 * inflate creates the layout and hands its root to bind. bind looks up the device list, toolbar
 * and confirm button by id and fails fast if any is absent; otherwise it wraps them with the root
 * in an immutable holder.
 */
package com.valvodex.facerecognition.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

public final class FragmentSyncFamiliarFaceBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDevList;

  @NonNull
  public final ComToolBar toolbar;

  @NonNull
  public final RoundTextView tvConfirm;

  public FragmentSyncFamiliarFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDevList, @NonNull ComToolBar toolbar,
      @NonNull RoundTextView tvConfirm) {
    this.rootView = rootView;
    this.rvDevList = rvDevList;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncFamiliarFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncFamiliarFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout parameters; attaching
    // is done separately, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(com.valvodex.facerecognition.R.layout.fragment_sync_familiar_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncFamiliarFaceBinding bind(@NonNull View rootView) {
    // Order matters: views[0], views[1] and views[2] are cast below as list, toolbar and confirm
    // text, in this same order.
    int[] ids = {com.valvodex.facerecognition.R.id.rv_dev_list, com.valvodex.facerecognition.R.id.toolbar, com.valvodex.facerecognition.R.id.tv_confirm};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // Reports the resource name of the first id not found; for example, a layout without
        // tv_confirm throws naming that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new FragmentSyncFamiliarFaceBinding((ConstraintLayout) rootView, (RecyclerView) views[0], (ComToolBar) views[1], (RoundTextView) views[2]);
  }
}
