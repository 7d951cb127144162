/*
 * Binds the station QR scan screen: back and light icons, cancel and help texts, and a
 * ZXingQRCodeView. The two-argument inflate does the inflation and all lookups itself, and the
 * three-argument overload attaches the finished root afterward, so there is no bind() for a view
 * that is already inflated. The lookups use ids from this file's imported R and from two other
 * modules' R classes. All nine must succeed, or the method throws naming the missing id.
 */
package com.valvodex.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingQRCodeView;

import com.calverex.sdk.home.R;

/**
 * 添加设备主机二维码扫描界面
 */
public final class FragmentAddStationScanCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView lightIcon;

  @NonNull
  public final TextView cancelText;

  /**
   * 帮助按钮
   */
  @NonNull
  public final TextView helpText;

  /**
   * 扫描二维码视图
   */
  @NonNull
  public final ZXingQRCodeView scanView;

  /**
   * Stores the five views in the parameter order given, with no checks.
   */
  public FragmentAddStationScanCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView lightIcon, @NonNull TextView cancelText,
      @NonNull TextView helpText, @NonNull ZXingQRCodeView scanView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.lightIcon = lightIcon;
    this.cancelText = cancelText;
    this.helpText = helpText;
    this.scanView = scanView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddStationScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and lookups finish first with attach off; only a fully bound root is added to
    // parent, and attachToParent true requires a non-null parent.
    FragmentAddStationScanCodeBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static FragmentAddStationScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout params at inflate time; the root is not attached here.
    View root = inflater.inflate(R.layout.fragment_add_station_scan_code, parent, false);

    // id is set before each lookup, so when a break leaves the block it names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.station_scan_back_image;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(root, R.id.station_scan_back_image);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(root, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.station_scan_light_icon;
      ImageView lightIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.station_scan_light_icon);
      if (lightIcon == null) {
        break missingId;
      }

      // The toolbar, cancel and help ids come from com.calverex.sdk.log.R, and tv_tips comes from
      // another module's R, so the inflated layout must carry those ids.
      id = com.calverex.sdk.log.R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(root, com.calverex.sdk.log.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = com.calverex.sdk.log.R.id.tv_cancel;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(root, com.calverex.sdk.log.R.id.tv_cancel);
      if (cancelText == null) {
        break missingId;
      }

      id = com.calverex.sdk.log.R.id.tv_help;
      TextView helpText = (TextView) ViewBindings.findChildViewById(root, com.calverex.sdk.log.R.id.tv_help);
      if (helpText == null) {
        break missingId;
      }

      id = com.calverex.smart.bizbundle.initializer.R.id.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(root, com.calverex.smart.bizbundle.initializer.R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      // The view with id view_title_bg is cast to TextView, so it must be a TextView or a subclass
      // of it in the layout, or the cast throws ClassCastException.
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, R.id.view_title_bg);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.station_scan_view;
      // The scan view is checked last; it is reported only if every earlier lookup succeeded.
      ZXingQRCodeView scanView = (ZXingQRCodeView) ViewBindings.findChildViewById(root, R.id.station_scan_view);
      if (scanView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is cast to ConstraintLayout.
      return new FragmentAddStationScanCodeBinding((ConstraintLayout) root, backImage, lightIcon,
          cancelText, helpText, scanView);
    }
    // Resolves the last tried id into a readable resource name for the exception.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
