/*
 * Gives typed access to the multi-area screen shown during live view: the camera video view, the
 * hexagon area view, the loading container, the operation group and five image buttons. inflate
 * creates the tree from its layout and passes the root to bind, which fetches each of the nine
 * children by id and keeps them in final fields. getRoot returns the same ConstraintLayout that
 * bind received as clRoot.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.valvodex.devices.R;
import com.valvodex.modular.widget.ActiveHexagonView;
import com.valvodex.modular.widget.LoadingContainerView;

/**
 * The multi-area screen during live view: the video, the area editor drawn over it, and the edit
 * buttons.
 */
public final class FragmentTuyaSetMultiAreaDuringLiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ThingCameraView cameraVideoView;

  @NonNull
  public final ActiveHexagonView hexagonView;

  @NonNull
  public final LoadingContainerView loading;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it is applied to each view it
   * references in the layout, so those views show or hide together.
   */
  @NonNull
  public final Group gpOperation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivUndo;

  private FragmentTuyaSetMultiAreaDuringLiveBinding(@NonNull ConstraintLayout clRoot,
      @NonNull ThingCameraView cameraVideoView, @NonNull ActiveHexagonView hexagonView,
      @NonNull LoadingContainerView loading, @NonNull Group gpOperation, @NonNull ImageView ivBack,
      @NonNull ImageView ivEdit, @NonNull ImageView ivOk, @NonNull ImageView ivAdd,
      @NonNull ImageView ivUndo) {
    this.clRoot = clRoot;
    this.cameraVideoView = cameraVideoView;
    this.hexagonView = hexagonView;
    this.loading = loading;
    this.gpOperation = gpOperation;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivOk = ivOk;
    this.ivAdd = ivAdd;
    this.ivUndo = ivUndo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return clRoot;
  }

  @NonNull
  public static FragmentTuyaSetMultiAreaDuringLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the inflated root rather than the parent, which is what
    // bind expects. When attachToParent is true the parent must be non-null, because the root is
    // added to it right after.
    View root = inflater.inflate(R.layout.fragment_tuya_set_multi_area_during_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaSetMultiAreaDuringLiveBinding bind(@NonNull View rootView) {
    // Children are looked up by id within rootView's subtree, in the order of the constructor's
    // parameters. The root itself is cast, so a top view other than a ConstraintLayout throws
    // ClassCastException.
    return new FragmentTuyaSetMultiAreaDuringLiveBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.camera_video_view),
        ViewBindings.findChildViewById(rootView, R.id.hexagon_view),
        ViewBindings.findChildViewById(rootView, R.id.loading),
        ViewBindings.findChildViewById(rootView, R.id.gp_operation),
        ViewBindings.findChildViewById(rootView, R.id.iv_back),
        ViewBindings.findChildViewById(rootView, R.id.iv_edit),
        ViewBindings.findChildViewById(rootView, R.id.iv_ok),
        ViewBindings.findChildViewById(rootView, R.id.iv_add),
        ViewBindings.findChildViewById(rootView, R.id.iv_undo));
  }
}
