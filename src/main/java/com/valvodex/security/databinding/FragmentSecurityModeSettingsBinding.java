/*
 * View binding for the mode settings screen. inflate builds the fragment_security_mode_settings
 * layout and defers to bind. bind finds the icon, list, toolbar and two text views by ID and wraps
 * them with the LinearLayout root.
 */
package com.valvodex.security.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodex.modular.widget.ComToolBar;

public final class FragmentSecurityModeSettingsBinding implements ViewBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final ComToolBar toolbar;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvName;

    public FragmentSecurityModeSettingsBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull ComToolBar comToolBar, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.ivIcon = imageView;
        this.rv = recyclerView;
        this.toolbar = comToolBar;
        this.tvName = textView;
        this.tvDescription = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentSecurityModeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes neither a parent nor attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityModeSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand on the next lines rather than by the inflater; with attachToParent
    // true, parent has to be non-null.
    View root = inflater.inflate(com.valvodex.security.R.layout.fragment_security_mode_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityModeSettingsBinding bind(@NonNull View rootView) {
    // ids[i] fills views[i], and the constructor call below reads the views by the same index:
    // views[3] is tv_name and becomes tvName, and views[4] is tv_description and becomes
    // tvDescription.
    int[] ids = {com.valvodex.security.R.id.iv_icon, com.valvodex.security.R.id.rv, com.valvodex.security.R.id.toolbar, com.valvodex.security.R.id.tv_name, com.valvodex.security.R.id.tv_description};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The first ID with no matching child, in array order, ends the loop with a
      // NullPointerException carrying its resource name.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // rootView is cast to LinearLayout, so bind only accepts a root of that type.
    return new FragmentSecurityModeSettingsBinding((LinearLayout) rootView, (ImageView) views[0], (RecyclerView) views[1], (ComToolBar) views[2], (TextView) views[3], (TextView) views[4]);
  }
}
