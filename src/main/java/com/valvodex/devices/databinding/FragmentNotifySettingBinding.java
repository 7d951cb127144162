package com.valvodex.devices.databinding;

import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.databinding.CustomRadioButtonLayoutBinding;
import com.valvodex.modular.widget.ComToolBar;

/**
 * View binding for the notification settings layout; it holds the root and seven children.
 */
public final class FragmentNotifySettingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clToolbar;

    @NonNull
    public final Group group;

    /**
     * incCustomLy1 and ry2 are nested bindings of an included layout, so their views are reached
     * through those objects.
     */
    @NonNull
    public final CustomRadioButtonLayoutBinding incCustomLy1;

    @NonNull
    public final ImageView ivSwitch;

    @NonNull
    public final CustomRadioButtonLayoutBinding ry2;

    @NonNull
    public final ComToolBar toolbar;

    @NonNull
    public final TextView tvTime;

    public FragmentNotifySettingBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clToolbar, @NonNull Group group,
        @NonNull CustomRadioButtonLayoutBinding incCustomLy1, @NonNull ImageView ivSwitch,
        @NonNull CustomRadioButtonLayoutBinding ry2, @NonNull ComToolBar toolbar,
        @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.clToolbar = clToolbar;
        this.group = group;
        this.incCustomLy1 = incCustomLy1;
        this.ivSwitch = ivSwitch;
        this.ry2 = ry2;
        this.toolbar = toolbar;
        this.tvTime = tvTime;
    }

    /**
     * Returns the ConstraintLayout passed in as rootView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notify_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifySettingBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }
      id = R.id.inc_custom_ly1;
      CustomRadioButtonLayoutBinding incCustomLy1 = ViewBindings.findChildViewById(rootView, id);
      if (incCustomLy1 == null) {
        break missingId;
      }
      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }
      id = R.id.ry2;
      CustomRadioButtonLayoutBinding ry2 = ViewBindings.findChildViewById(rootView, id);
      if (ry2 == null) {
        break missingId;
      }
      id = R.id.toolbar;
      ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      return new FragmentNotifySettingBinding((ConstraintLayout) rootView, clToolbar, group, incCustomLy1, ivSwitch, ry2, toolbar, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
