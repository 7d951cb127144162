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
    @NonNull public final CheckableImageView checkableImage;
    @NonNull public final Group group;
    @NonNull public final LoadingContainerView loadingContainer;
    @NonNull public final TextView messageText;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ComToolBar toolBar;
    /**
     * Parameter order is root, group, checkableImage, loadingContainer, recyclerView, toolBar,
     * messageText. This differs from the field order, so callers must follow the parameter list
     * rather than the fields.
     */
    public FragmentFaceNotificationSettingBinding(@NonNull ConstraintLayout root, @NonNull Group group, @NonNull CheckableImageView checkableImage, @NonNull LoadingContainerView loadingContainer, @NonNull RecyclerView recyclerView, @NonNull ComToolBar toolBar, @NonNull TextView messageText) { this.rootLayout = root; this.group = group; this.checkableImage = checkableImage; this.loadingContainer = loadingContainer; this.recyclerView = recyclerView; this.toolBar = toolBar; this.messageText = messageText; }
    /**
     * Returns the same layout given to the constructor as root.
     */
    @NonNull @Override public final View getRoot() { return rootLayout; }

  @NonNull
  public static FragmentFaceNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceNotificationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_face_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceNotificationSettingBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }
      id = R.id.checkable_image;
      CheckableImageView checkableImage = ViewBindings.findChildViewById(rootView, id);
      if (checkableImage == null) {
        break missingId;
      }
      id = R.id.loading_container;
      LoadingContainerView loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tool_bar;
      ComToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      return new FragmentFaceNotificationSettingBinding((ConstraintLayout) rootView, group, checkableImage, loadingContainer, recyclerView, toolBar, messageText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
