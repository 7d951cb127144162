/*
 * Inflates the view_add_station_search layout and binds its ConstraintLayout root with six
 * children. Both inflate overloads lead into bind(), which searches each id in order and throws
 * NullPointerException naming the first one it cannot find. Every id here comes from
 * com.valvodex.devices.R, and each field name matches its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewAddStationSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final ImageView ivSearchAgain;

    @NonNull
    public final LottieAnimationView loading;

    @NonNull
    public final RecyclerView rvStationList;

    @NonNull
    public final TextView tvSearching;

    @NonNull
    public final TextView tvSelectStation;

    public ViewAddStationSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull View background, @NonNull ImageView ivSearchAgain,
            @NonNull LottieAnimationView loading, @NonNull RecyclerView rvStationList,
            @NonNull TextView tvSearching, @NonNull TextView tvSelectStation) {
        this.rootView = rootView;
        this.background = background;
        this.ivSearchAgain = ivSearchAgain;
        this.loading = loading;
        this.rvStationList = rvStationList;
        this.tvSearching = tvSearching;
        this.tvSelectStation = tvSelectStation;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static ViewAddStationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddStationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_add_station_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddStationSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      // Each lookup reuses the id variable itself, so the searched id and the reported id cannot
      // drift apart.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.iv_search_again;
      ImageView ivSearchAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchAgain == null) {
        break missingId;
      }
      id = R.id.loading;
      // loading must be a LottieAnimationView, and rv_station_list below must be a RecyclerView,
      // or the assignment throws ClassCastException.
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.rv_station_list;
      RecyclerView rvStationList = ViewBindings.findChildViewById(rootView, id);
      if (rvStationList == null) {
        break missingId;
      }
      id = R.id.tv_searching;
      TextView tvSearching = ViewBindings.findChildViewById(rootView, id);
      if (tvSearching == null) {
        break missingId;
      }
      id = R.id.tv_select_station;
      TextView tvSelectStation = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStation == null) {
        break missingId;
      }
      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ViewAddStationSearchBinding((ConstraintLayout) rootView, background, ivSearchAgain, loading, rvStationList, tvSearching, tvSelectStation);
    }
    // getResourceName gives the full name for the message, and throws Resources.NotFoundException
    // for an id without a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
