/*
 * Holds the views of the notification-setting layout, looked up by id after inflation. bind checks
 * each required child in turn and wraps the two included layouts in
 * CustomRadioButtonLayoutBinding; if any lookup fails, it throws with the first missing id.
 * inflate inflates without attaching, optionally adds the root to the parent and then calls bind.
 */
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

public final class FragmentNotifySettingBinding implements ViewBinding {

    /**
     * The layout's root. bind casts it, so the layout root must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from cl_toolbar, whatever the field name suggests.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Comes from the group id. A ConstraintLayout Group applies visibility and elevation to the
     * views it references; it is not a container.
     */
    @NonNull
    public final Group groupIgnoreNotification;

    /**
     * optionOne and optionTwo are nested bindings of an included layout, so their views are reached
     * through those objects.
     */
    @NonNull
    public final CustomRadioButtonLayoutBinding optionOne;

    /**
     * Comes from iv_switch.
     */
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final CustomRadioButtonLayoutBinding optionTwo;

    @NonNull
    public final ComToolBar toolbar;

    /**
     * Comes from tv_time.
     */
    @NonNull
    public final TextView tvHelp;

    public FragmentNotifySettingBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout contentLayout, @NonNull Group groupIgnoreNotification,
        @NonNull CustomRadioButtonLayoutBinding optionOne, @NonNull ImageView iconView,
        @NonNull CustomRadioButtonLayoutBinding optionTwo, @NonNull ComToolBar toolbar,
        @NonNull TextView tvHelp) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.groupIgnoreNotification = groupIgnoreNotification;
        this.optionOne = optionOne;
        this.iconView = iconView;
        this.optionTwo = optionTwo;
        this.toolbar = toolbar;
        this.tvHelp = tvHelp;
    }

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
    // Inflated with attach set to false, so the parent only supplies layout params. With
    // attachToParent true, the parent must be non-null.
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
      // Each step sets id before the lookup, so a break leaves the missing id for the exception
      // message.
      id = R.id.cl_toolbar;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.group;
      Group groupIgnoreNotification = ViewBindings.findChildViewById(rootView, id);
      if (groupIgnoreNotification == null) {
        break missingId;
      }
      id = R.id.inc_custom_ly1;
      View optionOneView = ViewBindings.findChildViewById(rootView, id);
      if (optionOneView == null) {
        break missingId;
      }
      // The included root is bound only after its null check, so a missing include reports
      // inc_custom_ly1 itself.
      CustomRadioButtonLayoutBinding optionOne = CustomRadioButtonLayoutBinding.bind(optionOneView);
      id = R.id.iv_switch;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.ry2;
      // ry2 is the second included layout and is wrapped the same way into optionTwo.
      View optionTwoView = ViewBindings.findChildViewById(rootView, id);
      if (optionTwoView == null) {
        break missingId;
      }
      CustomRadioButtonLayoutBinding optionTwo = CustomRadioButtonLayoutBinding.bind(optionTwoView);
      id = R.id.toolbar;
      ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tv_time;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }
      // Arguments match the constructor's positional order.
      return new FragmentNotifySettingBinding((ConstraintLayout) rootView, contentLayout, groupIgnoreNotification, optionOne, iconView, optionTwo, toolbar, tvHelp);
    }
    // Reached only by a break; getResourceName turns the stored id into its resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
