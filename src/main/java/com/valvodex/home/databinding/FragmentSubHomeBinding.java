package com.valvodex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.calverex.sdk.log.R;

/**
 * View binding for the sub-home layout. inflate fails fast if any required view id is absent from
 * the inflated tree.
 */
public final class FragmentSubHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final ImageView switchImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LayoutNoDevicesBinding noDevicesLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  public FragmentSubHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage,
      @NonNull ImageView addImage, @NonNull ImageView messageImage,
      @NonNull ImageView switchImage, @NonNull ImageView moreImage,
      @NonNull ConstraintLayout contentLayout, @NonNull LayoutNoDevicesBinding noDevicesLayout,
      @NonNull ImageView emptyImage, @NonNull PageRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.addImage = addImage;
    this.messageImage = messageImage;
    this.switchImage = switchImage;
    this.moreImage = moreImage;
    this.contentLayout = contentLayout;
    this.noDevicesLayout = noDevicesLayout;
    this.emptyImage = emptyImage;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the caller adds the returned root. parent only supplies layout
    // params and may be null.
    View root = inflater.inflate(2131558679, parent, false);
    // Holds the id last looked up so the exception can name the view that was missing.
    int id;
    // Any missing view breaks out of this block to the throw below. Reaching the return means
    // every lookup succeeded.
    missingId: {
      id = 2131361945;
      ImageView logoImage = ViewBindings.findChildViewById(root, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131362100;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(root, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362877;
      ImageView addImage = ViewBindings.findChildViewById(root, id);
      if (addImage == null) {
        break missingId;
      }

      id = 2131362926;
      ImageView messageImage = ViewBindings.findChildViewById(root, id);
      if (messageImage == null) {
        break missingId;
      }

      id = 2131363002;
      ImageView switchImage = ViewBindings.findChildViewById(root, id);
      if (switchImage == null) {
        break missingId;
      }

      id = 2131363017;
      ImageView moreImage = ViewBindings.findChildViewById(root, id);
      if (moreImage == null) {
        break missingId;
      }

      id = 2131363154;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363253;
      View noDevicesLayout = ViewBindings.findChildViewById(root, id);
      if (noDevicesLayout == null) {
        break missingId;
      }
      // The included layout gets its own binding object, built from the found view.
      LayoutNoDevicesBinding bindingNoDevicesLayout = LayoutNoDevicesBinding.bind(noDevicesLayout);

      id = 2131363354;
      ImageView emptyImage = ViewBindings.findChildViewById(root, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = 2131363490;
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131363682;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364305;
      TextView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FragmentSubHomeBinding((ConstraintLayout) root, logoImage, addImage,
          messageImage, switchImage, moreImage, contentLayout, bindingNoDevicesLayout, emptyImage,
          refreshLayout, recyclerView, titleView);
    }
    // getResourceName turns the numeric id into a readable name for the error message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
