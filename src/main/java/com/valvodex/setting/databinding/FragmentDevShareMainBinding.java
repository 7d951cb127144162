/*
 * Holds the views of the device-share main screen without data binding. inflate creates the layout
 * with no parent, looks up each required child by id in a fixed order and passes them to the
 * constructor. The first missing view stops the lookup and throws a NullPointerException naming
 * that view's resource id. getRoot returns the inflated root, stored as rootLayout.
 */
package com.valvodex.setting.databinding;

import com.valvodex.setting.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvodex.modular.widget.ComToolBar;
import com.drake.brv.PageRefreshLayout;

public final class FragmentDevShareMainBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout clHome;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView devShareMainRv;

  @NonNull
  public final PageRefreshLayout devShareMainPage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ComToolBar toolBar;

  @NonNull
  public final TextView titleText;

  /**
   * The root comes as the first ConstraintLayout argument and the cl_home child as the second, so
   * the two must not be swapped.
   */
  public FragmentDevShareMainBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ComToolBar comToolBar, @NonNull PageRefreshLayout pageRefreshLayout, @NonNull RecyclerView recyclerView2, @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootLayout = constraintLayout;
    this.clHome = constraintLayout2;
    this.toolBar = comToolBar;
    this.devShareMainPage = pageRefreshLayout;
    this.devShareMainRv = recyclerView2;
    this.emptyText = textView;
    this.titleText = textView2;
  }

  @NonNull
  public static FragmentDevShareMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Inflates with a null parent and no attachment, so no parent layout parameters apply and the
    // caller must add the root.
    View inflate = layoutInflater.inflate(R.layout.fragment_dev_share_main, null, false);
    // i holds the id reported on failure. It starts at cl_home, and i2 moves ahead before each
    // later lookup so that it names whichever view was not found.
    int i = R.id.cl_home;
    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.cl_home);
    if (constraintLayout != null) {
      int i2 = R.id.common_toolbar;
      ComToolBar comToolBar = (ComToolBar) ViewBindings.findChildViewById(inflate, R.id.common_toolbar);
      if (comToolBar != null) {
        i2 = R.id.dev_share_main_page;
        PageRefreshLayout pageRefreshLayout = (PageRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.dev_share_main_page);
        if (pageRefreshLayout != null) {
          i2 = R.id.dev_share_main_rv;
          RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.dev_share_main_rv);
          if (recyclerView2 != null) {
            i2 = R.id.iv_empty;
            // iv_empty must be present for inflate to succeed.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_empty);
            if (imageView != null) {
              i2 = R.id.title_view4;
              // title_view4 becomes emptyText and action_text becomes titleText in the constructor
              // call below.
              TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_view4);
              if (textView != null) {
                i2 = R.id.action_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.action_text);
                if (textView2 != null) {
                  // The cast holds only while the layout's root is a ConstraintLayout; any other
                  // root type throws ClassCastException here.
                  return new FragmentDevShareMainBinding((ConstraintLayout) inflate, constraintLayout, comToolBar, pageRefreshLayout, recyclerView2, textView, textView2);
                }
              }
            }
          }
        }
      }
      // Copies the failing child's id into i only after cl_home was found, so the message below
      // names the right view.
      i = i2;
    }
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootLayout;
  }
}
