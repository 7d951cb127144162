/*
 * Binds the face notification settings layout: a ConstraintLayout root with an empty-state group,
 * a checkable switch image, a loading container, a list, a toolbar and a label. inflate produces
 * the view tree and hands it to bind. bind resolves the six children in a fixed order and stops at
 * the first one it cannot find. Several fields hold views whose IDs differ from the field names,
 * so bind is the reference for which view each field holds.
 */
package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.CheckableImageView;
import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;

/**
 * 人脸提醒设置数据绑定类。
 */
public final class FragmentFaceNotificationSettingBinding implements ViewBinding {
    @NonNull public final CheckableImageView ivSwitch;
    @NonNull public final Group groupEmptyView;
    @NonNull public final LoadingContainerView loading;
    @NonNull public final TextView tvFaceLabel;
    @NonNull public final RecyclerView rvFaceList;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ComToolBar toolbar;
    /**
     * Parameter order is root, groupEmptyView, ivSwitch, loading, rvFaceList, toolbar,
     * tvFaceLabel. This differs from the field order, so callers must follow the parameter list
     * rather than the fields.
     */
    public FragmentFaceNotificationSettingBinding(@NonNull ConstraintLayout root, @NonNull Group groupEmptyView, @NonNull CheckableImageView ivSwitch, @NonNull LoadingContainerView loading, @NonNull RecyclerView rvFaceList, @NonNull ComToolBar toolbar, @NonNull TextView tvFaceLabel) { this.rootLayout = root; this.groupEmptyView = groupEmptyView; this.ivSwitch = ivSwitch; this.loading = loading; this.rvFaceList = rvFaceList; this.toolbar = toolbar; this.tvFaceLabel = tvFaceLabel; }
    @NonNull @Override public final View getRoot() { return rootLayout; }

  @NonNull
  public static FragmentFaceNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceNotificationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. It is added below only when requested, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_face_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceNotificationSettingBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the exception names the view that failed.
    int id = 0;
    missingId: {
      // groupEmptyView is the Group with ID group.
      id = R.id.group;
      Group groupEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyView == null) {
        break missingId;
      }
      // ivSwitch is the CheckableImageView with ID checkable_image. The lookup's result is cast to
      // the variable's type, so a view of another class under this ID throws ClassCastException.
      id = R.id.checkable_image;
      CheckableImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }
      id = R.id.loading_container;
      LoadingContainerView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // rvFaceList comes from recycler_view, toolbar from tool_bar, and tvFaceLabel from
      // message_text.
      id = R.id.recycler_view;
      RecyclerView rvFaceList = ViewBindings.findChildViewById(rootView, id);
      if (rvFaceList == null) {
        break missingId;
      }
      id = R.id.tool_bar;
      ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.message_text;
      TextView tvFaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceLabel == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter order, not the field order.
      return new FragmentFaceNotificationSettingBinding((ConstraintLayout) rootView, groupEmptyView, ivSwitch, loading, rvFaceList, toolbar, tvFaceLabel);
    }
    // Reached only after a failed lookup. The numeric ID is turned into its resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
