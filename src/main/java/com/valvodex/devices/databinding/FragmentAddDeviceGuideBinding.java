package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;
import com.valvodex.modular.widget.LoadingContainerView;
import com.flyco.roundview.RoundTextView;

/**
 * Binding for the add-device guide page, with a guide image, a loading container and a next
 * button.
 */
public final class FragmentAddDeviceGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final LoadingContainerView loadingView;

  @NonNull
  public final RoundTextView nextButton;

  @NonNull
  public final ComToolBar toolBar;

  /**
   * toolBar comes before nextButton in the parameters, the reverse of the field order.
   */
  public FragmentAddDeviceGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView guideImage,
      @NonNull LoadingContainerView loadingView, @NonNull ComToolBar toolBar,
      @NonNull RoundTextView nextButton) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.guideImage = guideImage;
    this.loadingView = loadingView;
    this.toolBar = toolBar;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
