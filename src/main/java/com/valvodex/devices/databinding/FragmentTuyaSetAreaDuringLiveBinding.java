/*
 * Typed view lookup for fragment_tuya_set_area_during_live without data binding. inflate()
 * inflates the layout and hands the root to bind(), which finds seven child views by id and stores
 * them, together with the ConstraintLayout root, in a new instance. bind() stops at the first view
 * it cannot find and reports that view by resource name.
 */
package com.valvodex.devices.databinding;

import androidx.annotation.Nullable;
import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ActiveAreaView;
import com.valvodex.modular.widget.LoadingContainerView;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;

public final class FragmentTuyaSetAreaDuringLiveBinding
        implements ViewBinding {

    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull public final ActiveAreaView activeAreaView;

    @NonNull public final ThingCameraView cameraVideoView;

    @NonNull public final ImageView imageView1;

    @NonNull public final ImageView ivEdit;

    @NonNull public final ImageView ivOk;

    @NonNull public final LoadingContainerView loading;

    @NonNull public final ConstraintLayout controlLayout;

    /**
     * Fields are assigned positionally, and three ImageView parameters share a type, so swapping
     * imageView1, ivEdit or ivOk still compiles.
     */
    public FragmentTuyaSetAreaDuringLiveBinding(@NonNull ConstraintLayout rootLayout, @NonNull ActiveAreaView activeAreaView, @NonNull ThingCameraView cameraVideoView, @NonNull ImageView imageView1, @NonNull ImageView ivEdit, @NonNull ImageView ivOk, @NonNull LoadingContainerView loading, @NonNull ConstraintLayout controlLayout) {
        this.rootLayout = rootLayout;
        this.activeAreaView = activeAreaView;
        this.cameraVideoView = cameraVideoView;
        this.imageView1 = imageView1;
        this.ivEdit = ivEdit;
        this.ivOk = ivOk;
        this.loading = loading;
        this.controlLayout = controlLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The ConstraintLayout that bind() received, which is also what inflate() attaches to the
        // parent.
        return rootLayout;
    }

  @NonNull
  public static FragmentTuyaSetAreaDuringLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the layout root's params are ignored and the caller must
    // add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuyaSetAreaDuringLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params and attaching
    // happens below. parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tuya_set_area_during_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuyaSetAreaDuringLiveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found. Checks run in declaration order and stop at the first miss.
    missingId: {
      id = R.id.active_area_view;
      ActiveAreaView activeAreaView = ViewBindings.findChildViewById(rootView, id);
      if (activeAreaView == null) {
        break missingId;
      }
      id = R.id.camera_video_view;
      ThingCameraView cameraVideoView = ViewBindings.findChildViewById(rootView, id);
      if (cameraVideoView == null) {
        break missingId;
      }
      id = R.id.image_view1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }
      id = R.id.iv_ok;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }
      id = R.id.loading;
      LoadingContainerView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.control_layout;
      ConstraintLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }
      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      return new FragmentTuyaSetAreaDuringLiveBinding(rootLayout, activeAreaView, cameraVideoView, imageView1, ivEdit, ivOk, loading, controlLayout);
    }
    // The String local missingId does not clash with the label of the same name, because labels
    // have their own namespace; getResourceName gives the package:type/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
