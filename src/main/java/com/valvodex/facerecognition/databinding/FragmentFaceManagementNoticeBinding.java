/*
 * Plain view binding, without data binding, for fragment_face_management_notice: it inflates the
 * layout and looks up the checkbox, toolbar, confirm and tips views by id. inflate delegates to
 * bind. bind stops with a NullPointerException naming the first id it cannot find, so a binding
 * that bind returns holds all four views.
 */
package com.valvodex.facerecognition.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.CheckableImageView;
import com.valvodex.modular.widget.ComToolBar;
import com.flyco.roundview.RoundTextView;

public final class FragmentFaceManagementNoticeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CheckableImageView checkbox;

    @NonNull
    public final ComToolBar toolbar;

    @NonNull
    public final RoundTextView tvConfirm;

    @NonNull
    public final TextView tvTips;

    public FragmentFaceManagementNoticeBinding(@NonNull ConstraintLayout root,
                                               @NonNull CheckableImageView checkbox,
                                               @NonNull ComToolBar toolbar,
                                               @NonNull RoundTextView tvConfirm,
                                               @NonNull TextView tvTips) {
        this.root = root;
        this.checkbox = checkbox;
        this.toolbar = toolbar;
        this.tvConfirm = tvConfirm;
        this.tvTips = tvTips;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout that bind was given.
        return root;
    }

  @NonNull
  public static FragmentFaceManagementNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceManagementNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches there; when asked,
    // attaching is done by addView. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(com.valvodex.facerecognition.R.layout.fragment_face_management_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceManagementNoticeBinding bind(@NonNull View rootView) {
    // Ids are checked in this order, and views[i] keeps the matching index for the casts below.
    int[] ids = {com.valvodex.facerecognition.R.id.checkbox, com.valvodex.facerecognition.R.id.toolbar, com.valvodex.facerecognition.R.id.tv_confirm, com.valvodex.facerecognition.R.id.tv_tips};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // rootView must itself be a ConstraintLayout, or the cast throws ClassCastException.
    return new FragmentFaceManagementNoticeBinding((ConstraintLayout) rootView, (CheckableImageView) views[0], (ComToolBar) views[1], (RoundTextView) views[2], (TextView) views[3]);
  }
}
