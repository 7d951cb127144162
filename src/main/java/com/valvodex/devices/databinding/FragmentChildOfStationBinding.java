package com.valvodex.devices.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;

/**
 * Holds the station child screen views. Unlike the sibling bindings, it has no toolbar field.
 */
public final class FragmentChildOfStationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView button;

  @NonNull
  public final Group firstGroup;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Both Group parameters come before image, while the field list starts with button. firstGroup
   * and secondGroup share a type, so argument order is the only thing keeping them apart.
   */
  public FragmentChildOfStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group firstGroup, @NonNull Group secondGroup, @NonNull ImageView image,
      @NonNull RecyclerView recyclerView, @NonNull RoundTextView button,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.firstGroup = firstGroup;
    this.image = image;
    this.recyclerView = recyclerView;
    this.secondGroup = secondGroup;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
