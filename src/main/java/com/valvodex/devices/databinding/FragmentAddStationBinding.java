/*
 * Binds the add-station fragment: a ViewFlipper vfContent, a toolbar, a help icon and four
 * included pages (rl_top_ill, the failure page, the search page and the empty-search page), each
 * wrapped in its own binding. bind() checks the views in constructor order and binds each included
 * page from its root as soon as the root is found. If any lookup returns null, it throws a
 * NullPointerException naming the first missing id.
 */
package com.valvodex.devices.databinding;

import androidx.annotation.Nullable;
import com.valvodex.devices.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentAddStationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * FragmentAddStationBindingBinding.bind(), shown below, requires iv_ill and tv_sn inside this
   * included page.
   */
  @NonNull
  public final FragmentAddStationBindingBinding rlTopIll;

  /**
   * FragmentAddStationFailedBinding.bind(), shown below, requires five children inside this
   * included page.
   */
  @NonNull
  public final FragmentAddStationFailedBinding fragmentAddStationFailed;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ViewAddStationSearchBinding layoutStationSearch;

  @NonNull
  public final ViewAddStationSearchEmptyBinding loNoSearch;

  @NonNull
  public final ViewFlipper vfContent;

  @NonNull
  public final ComToolBar toolbar;

  /**
   * The nested bindings come first, then ivHelp, then the two search views. Callers must keep
   * this order.
   */
  public FragmentAddStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentAddStationBindingBinding rlTopIll,
      @NonNull FragmentAddStationFailedBinding fragmentAddStationFailed, @NonNull ImageView ivHelp,
      @NonNull ViewAddStationSearchBinding layoutStationSearch,
      @NonNull ViewAddStationSearchEmptyBinding loNoSearch, @NonNull ViewFlipper vfContent,
      @NonNull ComToolBar toolbar) {
    this.rootView = rootView;
    this.rlTopIll = rlTopIll;
    this.fragmentAddStationFailed = fragmentAddStationFailed;
    this.ivHelp = ivHelp;
    this.layoutStationSearch = layoutStationSearch;
    this.loNoSearch = loNoSearch;
    this.vfContent = vfContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the root is added to parent only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddStationBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.rl_top_ill;
      View rlTopIllView = ViewBindings.findChildViewById(rootView, id);
      if (rlTopIllView == null) {
        break missingId;
      }
      // If a child of this page is missing, the nested bind throws its own NullPointerException
      // naming that child, before this method checks the remaining views.
      FragmentAddStationBindingBinding rlTopIll = FragmentAddStationBindingBinding.bind(rlTopIllView);
      id = R.id.fragment_add_station_failed;
      View fragmentAddStationFailedView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddStationFailedView == null) {
        break missingId;
      }
      // The same applies here: a missing failure-page child stops binding before iv_help is looked
      // up.
      FragmentAddStationFailedBinding fragmentAddStationFailed = FragmentAddStationFailedBinding.bind(fragmentAddStationFailedView);
      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }
      id = R.id.layout_station_search;
      View layoutStationSearchView = ViewBindings.findChildViewById(rootView, id);
      if (layoutStationSearchView == null) {
        break missingId;
      }
      ViewAddStationSearchBinding layoutStationSearch = ViewAddStationSearchBinding.bind(layoutStationSearchView);
      id = R.id.lo_no_search;
      View loNoSearchView = ViewBindings.findChildViewById(rootView, id);
      if (loNoSearchView == null) {
        break missingId;
      }
      ViewAddStationSearchEmptyBinding loNoSearch = ViewAddStationSearchEmptyBinding.bind(loNoSearchView);
      id = R.id.vf_content;
      ViewFlipper vfContent = ViewBindings.findChildViewById(rootView, id);
      if (vfContent == null) {
        break missingId;
      }
      id = R.id.toolbar;
      ComToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only when all seven lookups have succeeded; the root is cast to ConstraintLayout.
      return new FragmentAddStationBinding((ConstraintLayout) rootView, rlTopIll, fragmentAddStationFailed, ivHelp, layoutStationSearch, loNoSearch, vfContent, toolbar);
    }
    // Resolves the last tried id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
