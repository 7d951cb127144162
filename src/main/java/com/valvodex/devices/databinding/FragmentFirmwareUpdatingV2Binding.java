/*
 * Binds a newer firmware upgrade layout: a ConstraintLayout root with an upgrade view, an icon, a
 * title and a subtitle. inflate builds the view tree and passes it to bind. bind resolves the four
 * children by ID in order and either constructs the binding or throws, naming the first missing
 * ID.
 */
package com.valvodex.devices.databinding;

import androidx.annotation.Nullable;
import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.FirmwareUpgradeView;

/**
 * 固件升级新版页面数据绑定类。
 */
public final class FragmentFirmwareUpdatingV2Binding implements ViewBinding {
    @NonNull public final ImageView iconImage;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView titleText;
    @NonNull public final FirmwareUpgradeView upgradeView;
    /**
     * Parameter order matches the lookup order in bind: upgrade view, icon, title, subtitle.
     */
    public FragmentFirmwareUpdatingV2Binding(@NonNull ConstraintLayout rootView, @NonNull FirmwareUpgradeView upgradeView, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText) { this.rootLayout = rootView; this.upgradeView = upgradeView; this.iconImage = iconImage; this.titleText = titleText; this.subtitleText = subtitleText; }
    @NonNull @Override public final View getRoot() { return rootLayout; }

  @NonNull
  public static FragmentFirmwareUpdatingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirmwareUpdatingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the explicit addView below, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_firmware_updating_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirmwareUpdatingV2Binding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.upgrade_view;
      // The lookup's result is cast to the declared variable type, so a view of another class
      // under this ID throws ClassCastException.
      FirmwareUpgradeView upgradeView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeView == null) {
        break missingId;
      }
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // The root cast throws if the layout's root is not a ConstraintLayout.
      return new FragmentFirmwareUpdatingV2Binding((ConstraintLayout) rootView, upgradeView, iconImage, titleText, subtitleText);
    }
    // This local String reuses the label's name missingId. Labels and variables live in separate
    // namespaces in Java, so this compiles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
